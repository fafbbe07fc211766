/* HomeFragment: the dashboard: the customer's account and tiles that open screens. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_HomeFragment.h"

#define UI2 "com/garrinor/gtpl/ui2/"
#define HOME "L" UI2 "HomeFragment;"

static const struct { const char *tile; int position; } tiles[] = {
    {"tile_bills", 1}, {"tile_usage", 5}, {"tile_complaint", 8}, {"tile_packages", 15}, {"tile_tv_guide", 16}};
#define TILES (int) (sizeof tiles / sizeof tiles[0])

static void show(JNIEnv *env, jobject root, const char *view, jobject text) { view_set_text(env, find_view(env, root, view), text); }

static void fill(JNIEnv *env, jobject root) {
    jobject context = call_obj(env, root, "getContext", "()" CTX);
    jobject customer = call_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "getCustomer", "()Lcom/garrinor/gtpl/model/Customer;");
    show(env, root, "home_name", call_obj(env, customer, "getCustName", "()" STR));
    jobject account = call_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "getAccountNo", "()" STR);
    show(env, root, "home_account", res_format(env, context, "account_label", account));
    show(env, root, "home_plan", res_format(env, context, "plan_label", call_obj(env, customer, "getPlanName", "()" STR)));
    show(env, root, "home_due", res_format(env, context, "due_label", call_obj(env, customer, "getInvoiceAmount", "()" STR)));
}

NATIVE(jobject, ui2_HomeFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = inflate_layout(env, inflater, "fragment_home", container);
    Java_com_garrinor_gtpl_ui2_HomeFragment_setupClicks(env, NULL, self, root);
    fill(env, root);
    return root;
}

/* The ui2 fragments' onDestroyView. */

NATIVE(void, ui2_HomeFragment_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/Fragment");
}

NATIVE(void, ui2_HomeFragment_refresh)(JNIEnv *env, jobject self) {
    jobject root = call_obj(env, self, "getView", "()" VIEW);
    if (root != NULL) fill(env, root);
}

NATIVE(void, ui2_HomeFragment_setupClicks)(JNIEnv *env, jclass cls, jobject home, jobject root) {
    jobject tile_click = new_obj(env, UI2 "MenuClickListener", "(" HOME ")V", home);
    for (int i = 0; i < TILES; i++) view_on_click(env, find_view(env, root, tiles[i].tile), tile_click);
    view_on_click(env, find_view(env, root, "btn_menu"), new_obj(env, UI2 "MenuButtonListener", "(" HOME ")V", home));
}

NATIVE(void, ui2_HomeFragment_openScreen)(JNIEnv *env, jclass cls, jobject home, jobject click) {
    jint id = call_int(env, click, "getId", "()I");
    jobject activity = call_obj(env, home, "getActivity", "()Landroidx/fragment/app/FragmentActivity;");
    for (int i = 0; i < TILES; i++) {
        if (id != res_id(env, "id", tiles[i].tile)) continue;
        jobject adapter = get_obj(env, activity, "menuAdapter", "Lcom/garrinor/gtpl/MainActivity$MenuAdapter;");
        jobject menu = call_obj(env, adapter, "getItem", "(I)" OBJ, tiles[i].position);
        call_static_void(env, "com/garrinor/gtpl/MainActivity", "openDrawerItem", "(Lcom/garrinor/gtpl/MainActivity;ILcom/garrinor/gtpl/model/DrawerItem;)V",
                         activity, tiles[i].position, menu);
    }
}
