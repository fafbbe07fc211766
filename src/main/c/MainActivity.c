/* MainActivity: the main screen: toolbar and drawer of every screen, the account spinner, bottom ... */
#include <string.h>

#include "jni_util.h"

#define MAIN "com/garrinor/gtpl/MainActivity"
#define FRAGMENT "Landroidx/fragment/app/Fragment;"
#define J2 "k/a/e/j_2"
#define APP_CONFIG "com/garrinor/gtpl/utils/AppConfig"

static const char *screens[] = {
    "com/garrinor/gtpl/ui2/HomeFragment", "com/garrinor/gtpl/ui2/InvoiceListFragment2", "com/garrinor/gtpl/ui2/InvoiceListFragment",
    "com/garrinor/gtpl/ui2/ReceiptListFragment", "com/garrinor/gtpl/QuickPay", "com/garrinor/gtpl/ui2/UsageFragment",
    "com/garrinor/gtpl/ui2/DataUsageFragment", "com/garrinor/gtpl/ui2/AlertFragment", "com/garrinor/gtpl/ui2/ComplaintFragment",
    "com/garrinor/gtpl/ui2/TicketsFragment", "com/garrinor/gtpl/ui2/CalendarFragment", "com/garrinor/gtpl/ui2/SupportFragment",
    "com/garrinor/gtpl/ui2/HistoryFragment", "com/garrinor/gtpl/ui2/FaqFragment", "com/garrinor/gtpl/ui2/FaqFragment2",
    "com/garrinor/gtpl/ui2/OnboardingFragment", "com/garrinor/gtpl/ui2/MoviesFragment", "com/garrinor/gtpl/ui2/GenreFragment",
    "com/garrinor/gtpl/screens/OTTSubscription", "com/garrinor/gtpl/ui2/BannerFragment", "com/garrinor/gtpl/ui2/ListFragment",
    "com/garrinor/gtpl/login/ProfileFragment", "com/garrinor/gtpl/login/SettingsFragment", NULL};
#define SCREENS (int) (sizeof screens / sizeof screens[0])

NATIVE(void, MainActivity_p)(JNIEnv *env, jclass cls, jobject activity, jint position, jobject menu);

static jobject context_string(JNIEnv *env, jobject context, const char *name) {
    return call_obj(env, context, "getString", "(I)" STR, res_id(env, "string", name));
}

static void post(JNIEnv *env, jobject activity, jobject runnable, jlong delay) {
    jobject drawer = find_view(env, activity, "drawer_layout");
    call_bool(env, drawer, "postDelayed", "(Ljava/lang/Runnable;J)Z", runnable, delay);
}

static jobject account_rows(JNIEnv *env, jobject activity, const char *operation, const char *param, jobject value) {
    jobject manager = new_obj(env, "com/garrinor/gtpl/network/NetworkManager", "(" CTX ")V", activity);
    jobject body = new_obj(env, J2, "(" STR STR ")V", jstr(env, "http://tempuri.org/"), jstr(env, operation));
    call_obj(env, body, "addProperty", "(" STR OBJ ")L" J2 ";", jstr(env, param), value);
    return call_obj(env, manager, "m", "(" STR "L" J2 ";" STR ")L" J2 ";", jstr(env, operation), body, jstr(env, "main"));
}

static jstring row_value(JNIEnv *env, jobject row, const char *key) {
    return call_static_obj(env, "com/garrinor/gtpl/utils/ActivityUtils", "h", "(L" J2 ";" STR STR ")" STR, row, jstr(env, key), jstr(env, ""));
}

static jobject current_screen(JNIEnv *env, jobject self) {
    jobject manager = get_obj(env, self, "fragmentManager", FMGR);
    return call_obj(env, manager, "findFragmentById", "(I)" FRAGMENT, res_id(env, "id", "main_container"));
}

NATIVE(jobject, MainActivity_d)(JNIEnv *env, jobject self, jint id) {
    return cached_view(env, self, self, id);
}

NATIVE(void, MainActivity_A)(JNIEnv *env, jobject self, jstring title) {
    jobject bar = call_obj(env, self, "getSupportActionBar", "()Landroidx/appcompat/app/ActionBar;");
    if (bar != NULL) call_void(env, bar, "setTitle", "(" CHARS ")V", title);
}

NATIVE(void, MainActivity_B)(JNIEnv *env, jobject self, jobject fragment) {
    jobject manager = get_obj(env, self, "fragmentManager", FMGR);
    jobject transaction = call_obj(env, manager, "beginTransaction", "()Landroidx/fragment/app/FragmentTransaction;");
    call_obj(env, transaction, "replace", "(I" FRAGMENT ")Landroidx/fragment/app/FragmentTransaction;",
             res_id(env, "id", "main_container"), fragment);
    call_int(env, transaction, "commit", "()I");
}

NATIVE(void, MainActivity_onCreate)(JNIEnv *env, jobject self, jobject state) {
    call_super_void(env, self, "androidx/appcompat/app/AppCompatActivity", "onCreate", "(" BUNDLE ")V", state);
    call_void(env, self, "setContentView", "(I)V", res_id(env, "layout", "activity_main"));
    jobject toolbar = find_view(env, self, "toolbar");
    call_void(env, self, "setSupportActionBar", "(Landroidx/appcompat/widget/Toolbar;)V", toolbar);
    jobject drawer = find_view(env, self, "drawer_layout");
    jobject toggle = new_obj(env, "com/garrinor/gtpl/DrawerToggle", "(L" MAIN ";" VIEW VIEW ")V", self, drawer, toolbar);
    set_obj(env, self, "drawerToggle", "Landroidx/appcompat/app/ActionBarDrawerToggle;", toggle);
    call_void(env, drawer, "addDrawerListener", "(Landroidx/drawerlayout/widget/DrawerLayout$DrawerListener;)V", toggle);
    set_obj(env, self, "dataLoader", "Lcom/garrinor/gtpl/network/ApiClient;",
            new_obj(env, "com/garrinor/gtpl/network/ApiClient", "(" CTX ")V", self));

    jobject titles = call_obj(env, call_obj(env, self, "getResources", "()Landroid/content/res/Resources;"), "getStringArray",
                              "(I)[" STR, res_id(env, "array", "drawer_menu"));
    jobject menus = new_obj(env, "java/util/ArrayList", "()V");
    for (int i = 0; i < SCREENS; i++) {
        jobject title = (*env)->GetObjectArrayElement(env, titles, i);
        list_add(env, menus, new_obj(env, "com/garrinor/gtpl/model/Menu2", "(" STR "I)V", title, i));
    }
    jobject adapter = new_obj(env, MAIN "$MenuAdapter", "(L" MAIN ";" ALIST ")V", self, menus);
    set_obj(env, self, "menuAdapter", "L" MAIN "$MenuAdapter;", adapter);
    jobject list = find_view(env, self, "drawer_list");
    jobject header = inflate_layout(env, call_obj(env, self, "getLayoutInflater", "()" INFLATER), "item_drawer_header", list);
    view_set_text(env, header, get_obj(env, call_static_obj(env, APP_CONFIG, "g", "()Lcom/garrinor/gtpl/model/Session;"), "username", STR));
    view_on_click(env, header, new_obj(env, "com/garrinor/gtpl/MainClickListener", "(L" MAIN ";)V", self));
    call_void(env, list, "addHeaderView", "(" VIEW ")V", header);
    call_void(env, list, "setAdapter", "(Landroid/widget/ListAdapter;)V", adapter);
    call_void(env, list, "setOnItemClickListener", "(Landroid/widget/AdapterView$OnItemClickListener;)V",
              new_obj(env, "com/garrinor/gtpl/MainItemClickListener", "(L" MAIN ";)V", self));

    jobject navigation = find_view(env, self, "bottom_nav");
    call_void(env, navigation, "inflateMenu", "(I)V", res_id(env, "menu", "bottom_nav"));
    call_void(env, navigation, "setOnItemSelectedListener", "(Lcom/volcaniccoder/bottomify/b;)V",
              new_obj(env, "com/garrinor/gtpl/NavigationListener", "(L" MAIN ";)V", self));
    call_void(env, find_view(env, self, "spn_account"), "setOnItemSelectedListener", "(Landroid/widget/AdapterView$OnItemSelectedListener;)V",
              new_obj(env, "com/garrinor/gtpl/ItemSelectedListener", "(L" MAIN ";)V", self));

    if (state == NULL) Java_com_garrinor_gtpl_MainActivity_p(env, NULL, self, 0, list_get(env, menus, 0));
    task_execute(env, new_obj(env, MAIN "$AccountTask", "(L" MAIN ";Z)V", self, JNI_FALSE));
    task_execute(env, new_obj(env, MAIN "$FetchTask", "(L" MAIN ";)V", self));
    jobject monitor = call_static_obj(env, "g/c/c", "getInstance", "(" CTX ")Lg/c/c;", self);
    set_obj(env, self, "navigation", "Lg/c/c;", monitor);
    call_void(env, monitor, "addListener", "(Lg/c/b;)V", self);
}

NATIVE(void, MainActivity_onPostCreate)(JNIEnv *env, jobject self, jobject state) {
    call_super_void(env, self, "androidx/appcompat/app/AppCompatActivity", "onPostCreate", "(" BUNDLE ")V", state);
    call_void(env, get_obj(env, self, "drawerToggle", "Landroidx/appcompat/app/ActionBarDrawerToggle;"), "syncState", "()V");
}

NATIVE(void, MainActivity_onConfigurationChanged)(JNIEnv *env, jobject self, jobject config) {
    call_super_void(env, self, "androidx/appcompat/app/AppCompatActivity", "onConfigurationChanged", "(Landroid/content/res/Configuration;)V", config);
    call_void(env, get_obj(env, self, "drawerToggle", "Landroidx/appcompat/app/ActionBarDrawerToggle;"), "onConfigurationChanged",
              "(Landroid/content/res/Configuration;)V", config);
}

NATIVE(jboolean, MainActivity_onCreateOptionsMenu)(JNIEnv *env, jobject self, jobject menu) {
    return JNI_TRUE;
}

NATIVE(void, MainActivity_onActivityResult)(JNIEnv *env, jobject self, jint request, jint result, jobject data) {
    call_super_void(env, self, "androidx/fragment/app/FragmentActivity", "onActivityResult", "(II" INTENT ")V", request, result, data);
}

NATIVE(void, MainActivity_onRequestPermissionsResult)(JNIEnv *env, jobject self, jint request,
                                                                                     jobjectArray permissions, jintArray results) {
    call_super_void(env, self, "androidx/fragment/app/FragmentActivity", "onRequestPermissionsResult", "(I[" STR "[I)V",
                    request, permissions, results);
}

NATIVE(void, MainActivity_onDestroy)(JNIEnv *env, jobject self) {
    jobject monitor = get_obj(env, self, "navigation", "Lg/c/c;");
    if (monitor != NULL) call_void(env, monitor, "removeListener", "(Lg/c/b;)V", self);
    call_super_void(env, self, "androidx/appcompat/app/AppCompatActivity", "onDestroy", "()V");
}

NATIVE(void, MainActivity_onBackPressed)(JNIEnv *env, jobject self) {
    jobject drawer = find_view(env, self, "drawer_layout");
    const jint start = 0x00800003;
    if (call_bool(env, drawer, "isDrawerOpen", "(I)Z", start)) {
        call_void(env, drawer, "closeDrawer", "(I)V", start);
    } else if (!(*env)->IsInstanceOf(env, current_screen(env, self), (*env)->FindClass(env, "com/garrinor/gtpl/ui2/HomeFragment"))) {
        jobject adapter = get_obj(env, self, "menuAdapter", "L" MAIN "$MenuAdapter;");
        Java_com_garrinor_gtpl_MainActivity_p(env, NULL, self, 0, call_obj(env, adapter, "getItem", "(I)" OBJ, 0));
    } else {
        jobject builder = new_obj(env, "androidx/appcompat/app/AlertDialog$Builder", "(" CTX ")V", self);
        call_obj(env, builder, "setMessage", "(I)Landroidx/appcompat/app/AlertDialog$Builder;", res_id(env, "string", "exit_question"));
        call_obj(env, builder, "setNegativeButton", "(ILandroid/content/DialogInterface$OnClickListener;)Landroidx/appcompat/app/AlertDialog$Builder;",
                 res_id(env, "string", "stay"), NULL);
        call_obj(env, builder, "setPositiveButton", "(ILandroid/content/DialogInterface$OnClickListener;)Landroidx/appcompat/app/AlertDialog$Builder;",
                 res_id(env, "string", "exit"), NULL);
        jobject dialog = call_obj(env, builder, "show", "()Landroidx/appcompat/app/AlertDialog;");
        jobject exit = call_obj(env, dialog, "getButton", "(I)Landroid/widget/Button;", -1 );
        view_on_click(env, exit, new_obj(env, "com/garrinor/gtpl/MainClickListener", "(L" MAIN ";)V", self));
    }
}

NATIVE(void, MainActivity_goBack)(JNIEnv *env, jobject self, jobject view) {
    call_void(env, self, "finish", "()V");
}

NATIVE(void, MainActivity_a)(JNIEnv *env, jobject self, jboolean connected) {
    if (connected) return;
    info_dialog(env, self, context_string(env, self, "no_internet"), new_obj(env, "com/garrinor/gtpl/RefreshCallback", "(L" MAIN ";)V", self));
}

NATIVE(void, MainActivity_e)(JNIEnv *env, jclass cls, jobject activity, jstring account, jboolean clear, jboolean notify) {
    jobject loader = get_obj(env, activity, "dataLoader", "Lcom/garrinor/gtpl/network/ApiClient;");
    jobject callback = new_obj(env, "com/garrinor/gtpl/MenuListCallback", "(ZL" MAIN ";Z)V", clear, activity, notify);
    jobject task = new_obj(env, "com/garrinor/gtpl/network/ApiClient$AccountTask",
                           "(Lcom/garrinor/gtpl/network/ApiClient;" STR F1 ")V", loader, account, callback);
    task_execute(env, task);
}

NATIVE(jobject, MainActivity_j)(JNIEnv *env, jclass cls, jobject activity) {
    return get_obj(env, activity, "items", ALIST);
}

NATIVE(void, MainActivity_k)(JNIEnv *env, jclass cls, jobject activity, jobject items) {
    set_obj(env, activity, "items", ALIST, items);
    jobject titles = new_obj(env, "java/util/ArrayList", "()V");
    jint count = list_size(env, items);
    for (jint i = 0; i < count; i++) {
        jobject row = list_get(env, items, i);
        list_add(env, titles, call_obj(env, row, "get", "(" OBJ ")" OBJ, jstr(env, "title")));
    }
    jobject adapter = new_obj(env, "android/widget/ArrayAdapter", "(" CTX "ILjava/util/List;)V", activity,
                              res_id(env, "layout", "android:simple_spinner_item"), titles);
    call_void(env, adapter, "setDropDownViewResource", "(I)V", res_id(env, "layout", "android:simple_spinner_dropdown_item"));
    call_void(env, find_view(env, activity, "spn_account"), "setAdapter", "(Landroid/widget/SpinnerAdapter;)V", adapter);
}

NATIVE(void, MainActivity_p)(JNIEnv *env, jclass cls, jobject activity, jint position, jobject menu) {
    jint index = call_int(env, menu, "a", "()I");
    if (index < 0 || index >= SCREENS) return;
    if (screens[index] == NULL) {
        info_dialog(env, activity, context_string(env, activity, "sign_out_question"), new_obj(env, "com/garrinor/gtpl/ResetCallback", "(L" MAIN ";)V", activity));
        return;
    }
    jclass type = (*env)->FindClass(env, screens[index]);
    if ((*env)->IsAssignableFrom(env, type, (*env)->FindClass(env, "android/app/Activity"))) {
        jobject intent = new_obj(env, "android/content/Intent", "(" CTX "Ljava/lang/Class;)V", activity, type);
        call_void(env, activity, "startActivity", "(" INTENT ")V", intent);
        return;
    }
    set_int(env, activity, "selectedPosition", position);
    Java_com_garrinor_gtpl_MainActivity_B(env, activity, new_obj(env, screens[index], "()V"));
    Java_com_garrinor_gtpl_MainActivity_A(env, activity, call_obj(env, menu, "b", "()" STR));
    call_void(env, get_obj(env, activity, "menuAdapter", "L" MAIN "$MenuAdapter;"), "notifyDataSetChanged", "()V");
}

NATIVE(void, MainActivity_q)(JNIEnv *env, jclass cls, jobject activity, jobject view) {
    if (call_int(env, view, "getId", "()I") == res_id(env, "id", "android:button1")) {
        Java_com_garrinor_gtpl_MainActivity_goBack(env, activity, view);
        return;
    }
    jobject adapter = get_obj(env, activity, "menuAdapter", "L" MAIN "$MenuAdapter;");
    jint profile = SCREENS - 3;
    call_void(env, find_view(env, activity, "drawer_layout"), "closeDrawers", "()V");
    Java_com_garrinor_gtpl_MainActivity_p(env, cls, activity, profile, call_obj(env, adapter, "getItem", "(I)" OBJ, profile));
}

NATIVE(void, MainActivity_r)(JNIEnv *env, jclass cls, jobject activity) {
    jobject screen = current_screen(env, activity);
    if (screen == NULL) return;
    if ((*env)->IsInstanceOf(env, screen, (*env)->FindClass(env, "com/garrinor/gtpl/ui2/HomeFragment"))) {
        call_void(env, screen, "refresh", "()V");
        return;
    }
    jclass type = (*env)->GetObjectClass(env, screen);
    jmethodID make = (*env)->GetMethodID(env, type, "<init>", "()V");
    Java_com_garrinor_gtpl_MainActivity_B(env, activity, (*env)->NewObject(env, type, make));
}

NATIVE(void, MainActivity_s)(JNIEnv *env, jclass cls, jobject activity, jobject parent, jobject view, jint position, jlong id) {
    jint row = position - call_int(env, parent, "getHeaderViewsCount", "()I");
    if (row < 0) return;
    jobject menu = call_obj(env, get_obj(env, activity, "menuAdapter", "L" MAIN "$MenuAdapter;"), "getItem", "(I)" OBJ, row);
    call_void(env, find_view(env, activity, "drawer_layout"), "closeDrawers", "()V");
    post(env, activity, new_obj(env, "com/garrinor/gtpl/MainItemRunnable", "(L" MAIN ";ILcom/garrinor/gtpl/model/Menu2;)V", activity, row, menu), 250);
}

NATIVE(jint, MainActivity_00024MenuAdapter_getCount)(JNIEnv *env, jobject self) {
    return list_size(env, get_obj(env, self, "menus", ALIST));
}

NATIVE(jobject, MainActivity_00024MenuAdapter_a)(JNIEnv *env, jobject self, jint position) {
    return list_get(env, get_obj(env, self, "menus", ALIST), position);
}

NATIVE(jobject, MainActivity_00024MenuAdapter_getItem)(JNIEnv *env, jobject self, jint position) {
    return Java_com_garrinor_gtpl_MainActivity_00024MenuAdapter_a(env, self, position);
}

NATIVE(jlong, MainActivity_00024MenuAdapter_getItemId)(JNIEnv *env, jobject self, jint position) {
    return position;
}

NATIVE(jobject, MainActivity_00024MenuAdapter_getView)(JNIEnv *env, jobject self, jint position, jobject view, jobject parent) {
    jobject holder;
    if (view == NULL) {
        view = inflate_layout(env, get_obj(env, self, "inflater", INFLATER), "item_menu", parent);
        holder = new_obj(env, MAIN "$MenuAdapter$ViewHolder", "(L" MAIN "$MenuAdapter;" VIEW ")V", self, view);
        call_void(env, view, "setTag", "(" OBJ ")V", holder);
    } else {
        holder = call_obj(env, view, "getTag", "()" OBJ);
    }
    jobject menu = Java_com_garrinor_gtpl_MainActivity_00024MenuAdapter_a(env, self, position);
    view_set_text(env, get_obj(env, holder, "title", TEXTV), call_obj(env, menu, "b", "()" STR));
    call_void(env, get_obj(env, holder, "icon", "Landroid/widget/ImageView;"), "setImageResource", "(I)V", res_id(env, "drawable", "ic_menu"));
    jobject activity = get_obj(env, self, "this$0", "L" MAIN ";");
    jboolean chosen = get_int(env, activity, "selectedPosition") == position;
    call_void(env, get_obj(env, holder, "layout", "Landroid/widget/LinearLayout;"), "setSelected", "(Z)V", chosen);
    return view;
}

NATIVE(jobject, MainActivity_00024AccountTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    jobject activity = get_obj(env, self, "this$0", "L" MAIN ";");
    jobject session = call_static_obj(env, APP_CONFIG, "g", "()Lcom/garrinor/gtpl/model/Session;");
    return account_rows(env, activity, "GetAccounts", "UserName", get_obj(env, session, "username", STR));
}

NATIVE(void, MainActivity_00024AccountTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    jobject activity = get_obj(env, self, "this$0", "L" MAIN ";");
    if (result == NULL) return;
    jobject items = new_obj(env, "java/util/ArrayList", "()V");
    jint count = call_int(env, result, "getPropertyCount", "()I");
    for (jint i = 0; i < count; i++) {
        jobject row = call_obj(env, result, "getProperty", "(I)" OBJ, i);
        jobject item = new_obj(env, "java/util/HashMap", "()V");
        const char *keys[] = {"title", "ACCT_NO"};
        for (int k = 0; k < 2; k++) {
            call_obj(env, item, "put", "(" OBJ OBJ ")" OBJ, jstr(env, keys[k]), row_value(env, row, keys[k]));
        }
        list_add(env, items, item);
        if (i == 0) set_static_obj(env, APP_CONFIG, "userType", STR, row_value(env, row, "USER_TYPE"));
    }
    Java_com_garrinor_gtpl_MainActivity_k(env, NULL, activity, items);
}

NATIVE(void, MainActivity_00024ProgressTask_onPreExecute)(JNIEnv *env, jobject self) {
    jobject activity = get_obj(env, self, "this$0", "L" MAIN ";");
    set_obj(env, self, "progressHud", HUD, show_hud(env, activity));
}

NATIVE(jobject, MainActivity_00024ProgressTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    jobject activity = get_obj(env, self, "this$0", "L" MAIN ";");
    return account_rows(env, activity, "GetAccount", "AcctNo", (*env)->GetObjectArrayElement(env, params, 0));
}

NATIVE(void, MainActivity_00024ProgressTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    jobject activity = get_obj(env, self, "this$0", "L" MAIN ";");
    dialog_dismiss(env, get_obj(env, self, "progressHud", HUD));
    if (result == NULL || call_int(env, result, "getPropertyCount", "()I") == 0) return;
    jobject row = call_obj(env, result, "getProperty", "(I)" OBJ, 0);
    call_static_void(env, APP_CONFIG, "n", "(Lcom/garrinor/gtpl/model/Customer;)V",
                     new_obj(env, "com/garrinor/gtpl/model/Customer", "(L" J2 ";)V", row));
    post(env, activity, new_obj(env, "com/garrinor/gtpl/MainUpdateRunnable", "(L" MAIN ";)V", activity), 0);
}

NATIVE(jobject, MainActivity_00024FetchTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    jobject activity = get_obj(env, self, "this$0", "L" MAIN ";");
    jobject manager = new_obj(env, "com/garrinor/gtpl/network/NetworkManager", "(" CTX ")V", activity);
    jobject session = call_static_obj(env, APP_CONFIG, "g", "()Lcom/garrinor/gtpl/model/Session;");
    jobject body = new_obj(env, J2, "(" STR STR ")V", jstr(env, "http://tempuri.org/"), jstr(env, "Status"));
    call_obj(env, body, "addProperty", "(" STR OBJ ")L" J2 ";", jstr(env, "SessionId"), get_obj(env, session, "sessionId", STR));
    return call_obj(env, manager, "n", "(" STR "L" J2 ";" STR ")" STR, jstr(env, "Status"), body, jstr(env, "main"));
}

NATIVE(void, MainActivity_00024FetchTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    jobject activity = get_obj(env, self, "this$0", "L" MAIN ";");
    jstring message = error_message(env, result);
    if (message == NULL || call_bool(env, activity, "isFinishing", "()Z")) return;
    error_dialog(env, activity, message, new_obj(env, "com/garrinor/gtpl/ResetCallback", "(L" MAIN ";)V", activity));
}
