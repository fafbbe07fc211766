/* QuickPayTextCallback: the holder of the Quick Pay number (NetworkManager.AccountCallable): a ... */
#include "jni_util.h"
#include "com_garrinor_gtpl_QuickPayTextCallback.h"

#define QP "com/garrinor/gtpl/QuickPay"

NATIVE(void, QuickPayTextCallback_c)(JNIEnv *env, jobject self, jstring answer) {
    jobject activity = get_obj(env, self, "pay", "L" QP ";");
    jstring refusal = error_message(env, answer);
    if (refusal != NULL) {
        error_dialog(env, activity, refusal, NULL);
        return;
    }
    set_obj(env, activity, "customer_name", STR, answer);
    jobjectArray params = (*env)->NewObjectArray(env, 2, (*env)->FindClass(env, "java/lang/String"), get_obj(env, activity, "number", STR));
    (*env)->SetObjectArrayElement(env, params, 1, get_obj(env, activity, "typeDl", STR));
    call_obj(env, new_obj(env, QP "$QuickPayVerifyTask", "(L" QP ";)V", activity), "execute", "([" OBJ ")Landroid/os/AsyncTask;", params);
}

NATIVE(jobject, QuickPayTextCallback_invoke)(JNIEnv *env, jobject self, jobject answer) {
    Java_com_garrinor_gtpl_QuickPayTextCallback_c(env, self, answer);
    return kotlin_unit(env);
}
