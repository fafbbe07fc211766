/* OnboardingFragment: the account's packages, a page each; a package's channels; the renewal. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_OnboardingFragment.h"
#include "com_garrinor_gtpl_ui2_OnboardingFragment_OnboardingPagerAdapter.h"
#include "com_garrinor_gtpl_ui2_OnboardingFragment_FetchTask.h"
#include "com_garrinor_gtpl_ui2_OnboardingFragment_SaveTask.h"
#include "com_garrinor_gtpl_ui2_OnboardingFragment_SubmitTask.h"

#define UI2 "com/garrinor/gtpl/ui2/"
#define OUTER UI2 "OnboardingFragment"
#define SELF "L" OUTER ";"
#define ADAPTER OUTER "$OnboardingPagerAdapter"

jobject ui2_inflate(JNIEnv *, jobject, const char *, jobject);

static jobject owner(JNIEnv *env, jobject inner) { return get_obj(env, inner, "this$0", SELF); }
static jobject context_of(JNIEnv *env, jobject self) { return get_obj(env, self, "context", CTX); }
static jobject task_context(JNIEnv *env, jobject task) { return context_of(env, owner(env, task)); }
static jint property_count(JNIEnv *env, jobject rows) { return call_int(env, rows, "getPropertyCount", "()I"); }
static jobject property(JNIEnv *env, jobject rows, jint i) { return call_obj(env, rows, "getProperty", "(I)" OBJ, i); }

static jobject integer(JNIEnv *env, jint value) { return call_static_obj(env, "java/lang/Integer", "valueOf", "(I)Ljava/lang/Integer;", value); }

jobject ui2_pager_count(JNIEnv *env, jobject context, jint position, jint count) {
    return res_format2(env, context, "pager_count", integer(env, position + 1), integer(env, count));
}

static void set_text(JNIEnv *env, jobject root, const char *id, jobject text) { view_set_text(env, find_view(env, root, id), text); }

jobject ui2_customer_number(JNIEnv *env) {
    return call_obj(env, call_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "getCustomer", "()Lcom/garrinor/gtpl/model/Customer;"),
                    "getCustomerNumber", "()" STR);
}

static void start_task(JNIEnv *env, jobject fragment, const char *task, jobject param) {
    task_run(env, new_obj(env, task, "(" SELF ")V", fragment), "java/lang/Object", param ? 1 : 0, param);
}

static void task_hud(JNIEnv *env, jobject task) { set_obj(env, task, "progressHud", HUD, show_hud(env, task_context(env, task))); }

static void hide_hud(JNIEnv *env, jobject task) { dialog_dismiss(env, get_obj(env, task, "progressHud", HUD)); }

NATIVE(jobject, ui2_OnboardingFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = fragment_view(env, self, inflater, container, "fragment_packages");
    call_void(env, find_view(env, root, "pkg_pager"), "addOnPageChangeListener", "(Landroidx/viewpager/widget/ViewPager$OnPageChangeListener;)V",
              new_obj(env, UI2 "OnboardingPageListener", "(" SELF ")V", self));
    view_on_click(env, find_view(env, root, "btn_renew"), new_obj(env, UI2 "ButtonClickListener", "(" SELF ")V", self));
    start_task(env, self, OUTER "$FetchTask", NULL);
    return root;
}

NATIVE(void, ui2_OnboardingFragment_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/Fragment");
}

NATIVE(void, ui2_OnboardingFragment_onRenewClick)(JNIEnv *env, jclass cls, jobject self, jobject view) {
    jobject dialog = new_obj(env, "android/app/Dialog", "(" CTX ")V", context_of(env, self));
    call_void(env, dialog, "setContentView", "(I)V", res_id(env, "layout", "dialog_renew"));
    jobject confirm = find_view(env, dialog, "btn_confirm");
    call_void(env, confirm, "setTag", "(" OBJ ")V", dialog);
    view_on_click(env, confirm, new_obj(env, UI2 "DialogClickListener", "(" SELF ")V", self));
    call_void(env, dialog, "show", "()V");
}

NATIVE(void, ui2_OnboardingFragment_onConfirmClick)(JNIEnv *env, jclass cls, jobject self, jobject view) {
    dialog_dismiss(env, call_obj(env, view, "getTag", "()" OBJ));
    start_task(env, self, OUTER "$SubmitTask", NULL);
}

NATIVE(jint, ui2_OnboardingFragment_00024OnboardingPagerAdapter_getCount)(JNIEnv *env, jobject self) {
    return list_size(env, get_obj(env, self, "pages", ALIST));
}

NATIVE(jobject, ui2_OnboardingFragment_00024OnboardingPagerAdapter_instantiateItem)(JNIEnv *env, jobject self, jobject container, jint position) {
    jobject fragment = owner(env, self), context = context_of(env, fragment);
    jobject info = list_get(env, get_obj(env, self, "pages", ALIST), position);
    jobject page = ui2_inflate(env, context, "item_package", container);
    set_text(env, page, "pkg_name", get_obj(env, info, "packageName", STR));
    set_text(env, page, "pkg_category",
             res_format2(env, context, "pkg_category", get_obj(env, info, "category", STR), get_obj(env, info, "contractId", STR)));
    set_text(env, page, "pkg_dates", res_format2(env, context, "pkg_dates", get_obj(env, info, "startDate", STR), get_obj(env, info, "endDate", STR)));
    view_on_click(env, find_view(env, page, "btn_channels"), new_obj(env, UI2 "TicketClickListener", "(" SELF "L" ADAPTER ";I)V", fragment, self, position));
    call_void(env, container, "addView", "(" VIEW ")V", page);
    return page;
}

NATIVE(void, ui2_OnboardingFragment_00024OnboardingPagerAdapter_destroyItem)(JNIEnv *env, jobject self, jobject container, jint position, jobject page) {
    call_void(env, container, "removeView", "(" VIEW ")V", page);
}

NATIVE(jboolean, ui2_OnboardingFragment_00024OnboardingPagerAdapter_isViewFromObject)(JNIEnv *env, jobject self, jobject view, jobject page) {
    return (*env)->IsSameObject(env, view, page);
}

NATIVE(void, ui2_OnboardingFragment_00024OnboardingPagerAdapter_onChannelsClick)(JNIEnv *env, jclass cls, jobject fragment, jobject self,
                                                                                  jint position, jobject view) {
    jobject info = list_get(env, get_obj(env, self, "pages", ALIST), position);
    start_task(env, fragment, OUTER "$SaveTask", get_obj(env, info, "contractId", STR));
}

NATIVE(void, ui2_OnboardingFragment_00024FetchTask_onPreExecute)(JNIEnv *env, jobject self) {
    task_hud(env, self);
}

NATIVE(jobject, ui2_OnboardingFragment_00024FetchTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return soap_request(env, task_context(env, self), "packages", 1, "GetPackages", "CustomerNo", ui2_customer_number(env), NULL, NULL);
}

NATIVE(void, ui2_OnboardingFragment_00024FetchTask_onPostExecute)(JNIEnv *env, jobject self, jobject rows) {
    hide_hud(env, self);
    jobject fragment = owner(env, self), root = get_obj(env, fragment, "rootView", VIEW);
    jobject pages = new_obj(env, "java/util/ArrayList", "()V");
    jint n = rows ? property_count(env, rows) : 0;
    for (jint i = 0; i < n; i++) list_add(env, pages, new_obj(env, "com/garrinor/gtpl/model/PackageInfo", "(L" SOAP_OBJECT ";)V", property(env, rows, i)));
    call_void(env, find_view(env, root, "pkg_pager"), "setAdapter", "(Landroidx/viewpager/widget/PagerAdapter;)V",
              new_obj(env, ADAPTER, "(" SELF ALIST ")V", fragment, pages));
    call_void(env, find_view(env, root, "pkg_empty"), "setVisibility", "(I)V", n == 0 ? 0 : 8);
    call_void(env, find_view(env, root, "btn_renew"), "setEnabled", "(Z)V", n > 0);
    set_text(env, root, "pkg_page", n > 0 ? ui2_pager_count(env, context_of(env, fragment), 0, n) : jstr(env, ""));
}

NATIVE(void, ui2_OnboardingFragment_00024SaveTask_onPreExecute)(JNIEnv *env, jobject self) {
    task_hud(env, self);
}

NATIVE(jobject, ui2_OnboardingFragment_00024SaveTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    jobject contract = (*env)->GetObjectArrayElement(env, params, 0);
    return soap_request(env, task_context(env, self), "channels", 1, "GetChannels", "ContractId", contract, NULL, NULL);
}

NATIVE(void, ui2_OnboardingFragment_00024SaveTask_onPostExecute)(JNIEnv *env, jobject self, jobject rows) {
    hide_hud(env, self);
    jobject channels = new_obj(env, "java/util/ArrayList", "()V");
    jint n = rows ? property_count(env, rows) : 0;
    for (jint i = 0; i < n; i++) {
        jobject row = property(env, rows, i), channel = new_obj(env, "java/util/HashMap", "()V");
        for (jint k = 0; k < property_count(env, row); k++) {
            call_obj(env, channel, "put", "(" OBJ OBJ ")" OBJ, call_obj(env, row, "getPropertyName", "(I)" STR, k),
                     call_obj(env, property(env, row, k), "toString", "()" STR));
        }
        list_add(env, channels, channel);
    }
    jobject sheet = new_obj(env, UI2 "ChannelSheet", "()V");
    set_obj(env, sheet, "channels", ALIST, channels);
    call_void(env, sheet, "show", "(" FMGR STR ")V", call_obj(env, owner(env, self), "getChildFragmentManager", "()" FMGR), jstr(env, "channels"));
}

NATIVE(void, ui2_OnboardingFragment_00024SubmitTask_onPreExecute)(JNIEnv *env, jobject self) {
    task_hud(env, self);
}

NATIVE(jobject, ui2_OnboardingFragment_00024SubmitTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return soap_request(env, task_context(env, self), "packages", 0, "RenewPackages", "CustomerNo", ui2_customer_number(env), NULL, NULL);
}

NATIVE(void, ui2_OnboardingFragment_00024SubmitTask_onPostExecute)(JNIEnv *env, jobject self, jobject answer) {
    hide_hud(env, self);
    jobject fragment = owner(env, self), refusal = error_message(env, answer), message = refusal ? refusal : answer;
    set_bool(env, self, "succeeded", refusal == NULL);
    set_obj(env, self, "message", STR, message);
    if (refusal == NULL) start_task(env, fragment, OUTER "$FetchTask", NULL);
    (refusal ? error_dialog : success_dialog)(env, context_of(env, fragment), message, NULL);
}
