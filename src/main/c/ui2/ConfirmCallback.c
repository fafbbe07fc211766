/* ConfirmCallback: the confirmed MAC update of AlertFragment (message is the new MAC): sends it ... */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ConfirmCallback.h"

#define ALERT "Lcom/garrinor/gtpl/ui2/AlertFragment;"
#define CONTEXT CTX

NATIVE(void, ui2_ConfirmCallback_onConfirmClick)(JNIEnv *env, jclass cls, jstring message, jobject fragment, jobject dialog) {
    Java_com_garrinor_gtpl_ui2_ConfirmCallback_onYes(env, cls, message, fragment, dialog);
}

NATIVE(void, ui2_ConfirmCallback_onYes)(JNIEnv *env, jclass cls, jstring message, jobject fragment, jobject dialog) {
    call_void(env, dialog, "dismissWithAnimation", "()V");
    call_static_void(env, "com/garrinor/gtpl/ui2/AlertFragment", "showProgress", "(" ALERT ")V", fragment);
    jobject callback = new_obj(env, "com/garrinor/gtpl/ui2/ConfirmCallback", "(" ALERT STR ")V", fragment, message);
    jobject task = new_obj(env, "com/garrinor/gtpl/network/ApiClient$MacTask", "(Lcom/garrinor/gtpl/network/ApiClient;" STR STR F1 ")V",
                           get_obj(env, fragment, "presenter", "Lcom/garrinor/gtpl/network/ApiClient;"),
                           call_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "getAccountNo", "()" STR), message, callback);
    task_execute(env, task);
}

NATIVE(jobject, ui2_ConfirmCallback_invoke)(JNIEnv *env, jobject self, jobject data) {
    Java_com_garrinor_gtpl_ui2_ConfirmCallback_onInvoke(env, self, data);
    return kotlin_unit(env);
}

NATIVE(void, ui2_ConfirmCallback_onInvoke)(JNIEnv *env, jobject self, jstring choice) {
    jobject fragment = get_obj(env, self, "fragment", ALERT);
    jobject message = get_obj(env, self, "message", STR);
    jobject context = get_obj(env, fragment, "context", CONTEXT);
    jobject root = get_obj(env, fragment, "rootView", VIEW);
    call_static_void(env, "com/garrinor/gtpl/ui2/AlertFragment", "hideLoading", "(" ALERT ")V", fragment);
    jobject refusal = error_message(env, choice);
    if (refusal != NULL) {
        error_dialog(env, context, refusal, NULL);
        return;
    }
    call_void(env, call_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "e", "()Lcom/garrinor/gtpl/model/Customer;"), "q", "(" STR ")V", message);
    if (root == NULL) return;
    jobjectArray args = (*env)->NewObjectArray(env, 1, (*env)->FindClass(env, "java/lang/Object"), message);
    jobject text = call_obj(env, context, "getString", "(I[" OBJ ")" STR, res_id(env, "string", "mac_updated"), args);
    call_bool(env, root, "post", "(Ljava/lang/Runnable;)Z", new_obj(env, "com/garrinor/gtpl/ui2/UpdateRunnable", "(" ALERT ")V", fragment));
    call_bool(env, root, "post", "(Ljava/lang/Runnable;)Z", new_obj(env, "com/garrinor/gtpl/ui2/DelayedRunnable", "(" STR ALERT ")V", text, fragment));
}
