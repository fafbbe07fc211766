/* SupportFragment: the customer's details (ApiClient.AccountTask of the chosen account -> ... */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_SupportFragment.h"

static const char *buttons[][3] = {{"btn_verify_mobile", "presenter", "Lcom/garrinor/gtpl/ui2/MobileVerifySheet;"},
                                   {"btn_add_account", "loginHelper", "Lcom/garrinor/gtpl/login/LoginBottomSheet;"},
                                   {"btn_new_connection", "screenHelper", "Lcom/garrinor/gtpl/screens/SubscriptionSheet;"}};

NATIVE(jobject, ui2_SupportFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = fragment_view(env, self, inflater, container, "fragment_support");
    for (int i = 0; i < 3; i++) view_on_click(env, find_view(env, root, buttons[i][0]), self);
    jobject client = new_obj(env, "com/garrinor/gtpl/network/ApiClient", "(" CTX ")V", get_obj(env, self, "context", CTX));
    jobject task = new_obj(env, "com/garrinor/gtpl/network/ApiClient$AccountTask", "(Lcom/garrinor/gtpl/network/ApiClient;" STR F1 ")V",
                           client, call_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "getAccountNo", "()" STR),
                           new_obj(env, "com/garrinor/gtpl/ui2/SupportCallback", "(Lcom/garrinor/gtpl/ui2/SupportFragment;)V", self));
    task_execute(env, task);
    return root;
}

NATIVE(void, ui2_SupportFragment_onClick)(JNIEnv *env, jobject self, jobject clicked) {
    jint id = call_int(env, clicked, "getId", "()I");
    for (int i = 0; i < 3; i++) {
        if (id != res_id(env, "id", buttons[i][0])) continue;
        jobject sheet = get_obj(env, self, buttons[i][1], buttons[i][2]);
        if (call_bool(env, sheet, "isAdded", "()Z")) return;
        call_void(env, sheet, "show", "(" FMGR STR ")V", call_obj(env, self, "getChildFragmentManager", "()" FMGR), jstr(env, buttons[i][0]));
    }
}

NATIVE(void, ui2_SupportFragment_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/Fragment");
}

