/* ConfirmCallback: AlertFragment's confirmed MAC update (message is the new MAC), sent and answered. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ConfirmCallback.h"

#define UI2 "com/garrinor/gtpl/ui2/"
#define ALERT "L" UI2 "AlertFragment;"
#define CLIENT "com/garrinor/gtpl/network/ApiClient"

static void post(JNIEnv *env, jobject root, jobject runnable) {
    call_bool(env, root, "post", "(Ljava/lang/Runnable;)Z", runnable);
}

NATIVE(void, ui2_ConfirmCallback_onConfirmClick)(JNIEnv *env, jclass cls, jstring message, jobject fragment, jobject dialog) {
    call_void(env, dialog, "dismissWithAnimation", "()V");
    call_static_void(env, UI2 "AlertFragment", "showProgress", "(" ALERT ")V", fragment);
    jobject callback = new_obj(env, UI2 "ConfirmCallback", "(" ALERT STR ")V", fragment, message);
    task_execute(env, new_obj(env, CLIENT "$MacTask", "(L" CLIENT ";" STR STR F1 ")V",
                              get_obj(env, fragment, "presenter", "L" CLIENT ";"),
                              call_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "getAccountNo", "()" STR), message, callback));
}

NATIVE(jobject, ui2_ConfirmCallback_invoke)(JNIEnv *env, jobject self, jobject choice) {
    jobject fragment = get_obj(env, self, "fragment", ALERT);
    jobject message = get_obj(env, self, "message", STR);
    jobject context = get_obj(env, fragment, "context", CTX);
    jobject root = get_obj(env, fragment, "rootView", VIEW);
    call_static_void(env, UI2 "AlertFragment", "hideLoading", "(" ALERT ")V", fragment);
    jobject refusal = error_message(env, choice);
    if (refusal != NULL) error_dialog(env, context, refusal, NULL);
    else {
        jobject customer = call_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "getCustomer", "()Lcom/garrinor/gtpl/model/Customer;");
        call_void(env, customer, "setMacAddress", "(" STR ")V", message);
        if (root != NULL) {
            jobject text = res_format(env, context, "mac_updated", message);
            post(env, root, new_obj(env, UI2 "UpdateRunnable", "(" ALERT ")V", fragment));
            post(env, root, new_obj(env, UI2 "DelayedRunnable", "(" STR ALERT ")V", text, fragment));
        }
    }
    return kotlin_unit(env);
}
