/* QuickPayTextCallback: the holder of the Quick Pay number (NetworkManager.AccountCallable): a ... */
#include "jni_util.h"
#include "com_garrinor_gtpl_QuickPayTextCallback.h"

#define QP "com/garrinor/gtpl/QuickPay"

NATIVE(jobject, QuickPayTextCallback_invoke)(JNIEnv *env, jobject self, jobject answer) {
    jobject activity = get_obj(env, self, "pay", "L" QP ";");
    jstring refusal = error_message(env, answer);
    if (refusal != NULL) {
        error_dialog(env, activity, refusal, NULL);
    } else {
        set_obj(env, activity, "customer_name", STR, answer);
        task_run(env, new_obj(env, QP "$QuickPayVerifyTask", "(L" QP ";)V", activity), "java/lang/String", 2,
                 get_obj(env, activity, "number", STR), get_obj(env, activity, "typeDl", STR));
    }
    return kotlin_unit(env);
}
