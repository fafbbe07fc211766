/* OnboardingFragment: the account's packages, one page each (FetchTask); a page's channels (SaveTask, ... */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_OnboardingFragment.h"
#include "com_garrinor_gtpl_ui2_OnboardingFragment_OnboardingPagerAdapter.h"
#include "com_garrinor_gtpl_ui2_OnboardingFragment_FetchTask.h"
#include "com_garrinor_gtpl_ui2_OnboardingFragment_SaveTask.h"
#include "com_garrinor_gtpl_ui2_OnboardingFragment_SubmitTask.h"

#define SELF "Lcom/garrinor/gtpl/ui2/OnboardingFragment;"
#define OUTER "com/garrinor/gtpl/ui2/OnboardingFragment"
#define ADAPTER OUTER "$OnboardingPagerAdapter"
#define J2 "k/a/e/j_2"

static jobject owner(JNIEnv *env, jobject inner) { return get_obj(env, inner, "this$0", SELF); }
static jobject context_of(JNIEnv *env, jobject self) { return get_obj(env, self, "context", CTX); }

static jobject format(JNIEnv *env, jobject context, const char *name, jobject first, jobject second) {
    jobjectArray args = (*env)->NewObjectArray(env, 2, (*env)->FindClass(env, "java/lang/Object"), NULL);
    (*env)->SetObjectArrayElement(env, args, 0, first);
    (*env)->SetObjectArrayElement(env, args, 1, second);
    return call_obj(env, context, "getString", "(I[" OBJ ")" STR, res_id(env, "string", name), args);
}

static jobject integer(JNIEnv *env, jint value) {
    return call_static_obj(env, "java/lang/Integer", "valueOf", "(I)Ljava/lang/Integer;", value);
}

static jobject soap_body(JNIEnv *env, const char *operation, const char *param, jobject value) {
    jobject body = new_obj(env, J2, "(" STR STR ")V", jstr(env, "http://tempuri.org/"), jstr(env, operation));
    call_obj(env, body, "addProperty", "(" STR OBJ ")L" J2 ";", jstr(env, param), value);
    return body;
}

static jobject manager(JNIEnv *env, jobject fragment) {
    return new_obj(env, "com/garrinor/gtpl/network/NetworkManager", "(" CTX ")V", context_of(env, fragment));
}

static jobject customer_number(JNIEnv *env) {
    jobject customer = call_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "e", "()Lcom/garrinor/gtpl/model/Customer;");
    return call_obj(env, customer, "a", "()" STR);
}

static void start_task(JNIEnv *env, jobject fragment, const char *task, jobject param) {
    jobjectArray params = (*env)->NewObjectArray(env, param ? 1 : 0, (*env)->FindClass(env, "java/lang/Object"), param);
    jobject instance = new_obj(env, task, "(" SELF ")V", fragment);
    call_obj(env, instance, "execute", "([" OBJ ")Landroid/os/AsyncTask;", params);
}

static jobject task_hud(JNIEnv *env, jobject task) {
    jobject hud = show_hud(env, context_of(env, owner(env, task)));
    set_obj(env, task, "progressHud", HUD, hud);
    return hud;
}

static void hide_hud(JNIEnv *env, jobject task) {
    dialog_dismiss(env, get_obj(env, task, "progressHud", HUD));
}

static void show_page_count(JNIEnv *env, jobject self, jint position, jint count) {
    jobject root = get_obj(env, self, "rootView", VIEW);
    jobject text = count > 0 ? format(env, context_of(env, self), "pager_count", integer(env, position + 1), integer(env, count)) : jstr(env, "");
    view_set_text(env, find_view(env, root, "pkg_page"), text);
}

NATIVE(jobject, ui2_OnboardingFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = inflate_layout(env, inflater, "fragment_packages", container);
    set_obj(env, self, "rootView", VIEW, root);
    set_obj(env, self, "context", CTX, call_obj(env, self, "requireContext", "()" CTX));
    call_void(env, find_view(env, root, "pkg_pager"), "addOnPageChangeListener", "(Landroidx/viewpager/widget/ViewPager$OnPageChangeListener;)V",
              new_obj(env, "com/garrinor/gtpl/ui2/OnboardingPageListener", "(" SELF ")V", self));
    view_on_click(env, find_view(env, root, "btn_renew"), new_obj(env, "com/garrinor/gtpl/ui2/ButtonClickListener", "(" SELF ")V", self));
    start_task(env, self, OUTER "$FetchTask", NULL);
    return root;
}

NATIVE(void, ui2_OnboardingFragment_onDestroyView)(JNIEnv *env, jobject self) {
    call_super_void(env, self, "androidx/fragment/app/Fragment", "onDestroyView", "()V");
    call_void(env, get_obj(env, self, "viewCache", "Ljava/util/Map;"), "clear", "()V");
}

NATIVE(void, ui2_OnboardingFragment_g)(JNIEnv *env, jclass cls, jobject self, jobject view) {
    jobject context = context_of(env, self);
    jobject dialog = new_obj(env, "android/app/Dialog", "(" CTX ")V", context);
    call_void(env, dialog, "setContentView", "(I)V", res_id(env, "layout", "dialog_renew"));
    jobject confirm = call_obj(env, dialog, "findViewById", "(I)" VIEW, res_id(env, "id", "btn_confirm"));
    call_void(env, confirm, "setTag", "(" OBJ ")V", dialog);
    view_on_click(env, confirm, new_obj(env, "com/garrinor/gtpl/ui2/DialogClickListener", "(" SELF ")V", self));
    call_void(env, dialog, "show", "()V");
}

NATIVE(void, ui2_OnboardingFragment_h)(JNIEnv *env, jclass cls, jobject self, jobject view) {
    dialog_dismiss(env, call_obj(env, view, "getTag", "()" OBJ));
    start_task(env, self, OUTER "$SubmitTask", NULL);
}

NATIVE(jint, ui2_OnboardingFragment_00024OnboardingPagerAdapter_getCount)(JNIEnv *env, jobject self) {
    return list_size(env, get_obj(env, self, "pages", ALIST));
}

NATIVE(jobject, ui2_OnboardingFragment_00024OnboardingPagerAdapter_instantiateItem)(JNIEnv *env, jobject self, jobject container, jint position) {
    jobject fragment = owner(env, self), context = context_of(env, fragment);
    jobject info = list_get(env, get_obj(env, self, "pages", ALIST), position);
    jobject page = inflate_layout(env, call_static_obj(env, "android/view/LayoutInflater", "from", "(" CTX ")" INFLATER, context), "item_package", container);
    const char *set = "(" CHARS ")V";
    call_void(env, find_view(env, page, "pkg_name"), "setText", set, get_obj(env, info, "packageName", STR));
    call_void(env, find_view(env, page, "pkg_category"), "setText", set,
              format(env, context, "pkg_category", get_obj(env, info, "category", STR), get_obj(env, info, "contractId", STR)));
    call_void(env, find_view(env, page, "pkg_dates"), "setText", set,
              format(env, context, "pkg_dates", get_obj(env, info, "startDate", STR), get_obj(env, info, "endDate", STR)));
    view_on_click(env, find_view(env, page, "btn_channels"), new_obj(env, "com/garrinor/gtpl/ui2/TicketClickListener", "(" SELF "L" ADAPTER ";I)V", fragment, self, position));
    call_void(env, container, "addView", "(" VIEW ")V", page);
    return page;
}

NATIVE(void, ui2_OnboardingFragment_00024OnboardingPagerAdapter_destroyItem)(JNIEnv *env, jobject self, jobject container, jint position, jobject page) {
    call_void(env, container, "removeView", "(" VIEW ")V", page);
}

NATIVE(jboolean, ui2_OnboardingFragment_00024OnboardingPagerAdapter_isViewFromObject)(JNIEnv *env, jobject self, jobject view, jobject page) {
    return (*env)->IsSameObject(env, view, page);
}

NATIVE(void, ui2_OnboardingFragment_00024OnboardingPagerAdapter_u)(JNIEnv *env, jclass cls, jobject fragment, jobject self, jint position, jobject view) {
    jobject info = list_get(env, get_obj(env, self, "pages", ALIST), position);
    start_task(env, fragment, OUTER "$SaveTask", get_obj(env, info, "contractId", STR));
}

NATIVE(void, ui2_OnboardingFragment_00024FetchTask_onPreExecute)(JNIEnv *env, jobject self) {
    task_hud(env, self);
}

NATIVE(jobject, ui2_OnboardingFragment_00024FetchTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return call_obj(env, manager(env, owner(env, self)), "m", "(" STR "L" J2 ";" STR ")L" J2 ";", jstr(env, "GetPackages"),
                    soap_body(env, "GetPackages", "CustomerNo", customer_number(env)), jstr(env, "packages"));
}

NATIVE(void, ui2_OnboardingFragment_00024FetchTask_onPostExecute)(JNIEnv *env, jobject self, jobject rows) {
    hide_hud(env, self);
    jobject fragment = owner(env, self), root = get_obj(env, fragment, "rootView", VIEW);
    jobject pages = new_obj(env, "java/util/ArrayList", "()V");
    jint n = rows ? call_int(env, rows, "getPropertyCount", "()I") : 0;
    for (jint i = 0; i < n; i++) {
        jobject row = call_obj(env, rows, "getProperty", "(I)" OBJ, i);
        list_add(env, pages, new_obj(env, "com/garrinor/gtpl/model/PackageInfo", "(L" J2 ";)V", row));
    }
    call_void(env, find_view(env, root, "pkg_pager"), "setAdapter", "(Landroidx/viewpager/widget/PagerAdapter;)V",
              new_obj(env, ADAPTER, "(" SELF ALIST ")V", fragment, pages));
    call_void(env, find_view(env, root, "pkg_empty"), "setVisibility", "(I)V", n == 0 ? 0 : 8);
    call_void(env, find_view(env, root, "btn_renew"), "setEnabled", "(Z)V", n > 0);
    show_page_count(env, fragment, 0, n);
}

NATIVE(void, ui2_OnboardingFragment_00024SaveTask_onPreExecute)(JNIEnv *env, jobject self) {
    task_hud(env, self);
}

NATIVE(jobject, ui2_OnboardingFragment_00024SaveTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return call_obj(env, manager(env, owner(env, self)), "m", "(" STR "L" J2 ";" STR ")L" J2 ";", jstr(env, "GetChannels"),
                    soap_body(env, "GetChannels", "ContractId", (*env)->GetObjectArrayElement(env, params, 0)), jstr(env, "channels"));
}

NATIVE(void, ui2_OnboardingFragment_00024SaveTask_onPostExecute)(JNIEnv *env, jobject self, jobject rows) {
    hide_hud(env, self);
    jobject channels = new_obj(env, "java/util/ArrayList", "()V");
    jint n = rows ? call_int(env, rows, "getPropertyCount", "()I") : 0;
    for (jint i = 0; i < n; i++) {
        jobject row = call_obj(env, rows, "getProperty", "(I)" OBJ, i);
        jobject channel = new_obj(env, "java/util/HashMap", "()V");
        for (jint k = 0; k < call_int(env, row, "getPropertyCount", "()I"); k++) {
            call_obj(env, channel, "put", "(" OBJ OBJ ")" OBJ, call_obj(env, row, "getPropertyName", "(I)" STR, k),
                     call_obj(env, call_obj(env, row, "getProperty", "(I)" OBJ, k), "toString", "()" STR));
        }
        list_add(env, channels, channel);
    }
    jobject sheet = new_obj(env, "com/garrinor/gtpl/ui2/ChannelSheet", "()V");
    set_obj(env, sheet, "channels", ALIST, channels);
    call_void(env, sheet, "show", "(" FMGR STR ")V",
              call_obj(env, owner(env, self), "getChildFragmentManager", "()" FMGR), jstr(env, "channels"));
}

NATIVE(void, ui2_OnboardingFragment_00024SubmitTask_onPreExecute)(JNIEnv *env, jobject self) {
    task_hud(env, self);
}

NATIVE(jobject, ui2_OnboardingFragment_00024SubmitTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return call_obj(env, manager(env, owner(env, self)), "n", "(" STR "L" J2 ";" STR ")" STR, jstr(env, "RenewPackages"),
                    soap_body(env, "RenewPackages", "CustomerNo", customer_number(env)), jstr(env, "packages"));
}

NATIVE(void, ui2_OnboardingFragment_00024SubmitTask_onPostExecute)(JNIEnv *env, jobject self, jobject answer) {
    hide_hud(env, self);
    jobject fragment = owner(env, self), refusal = error_message(env, answer);
    set_bool(env, self, "succeeded", refusal == NULL);
    set_obj(env, self, "message", STR, refusal ? refusal : answer);
    if (refusal == NULL) start_task(env, fragment, OUTER "$FetchTask", NULL);
    call_static_void(env, "com/garrinor/gtpl/utils/DialogUtils", refusal ? "i" : "l", "(" CTX STR F0 ")V",
                     context_of(env, fragment), refusal ? refusal : answer, NULL);
}
