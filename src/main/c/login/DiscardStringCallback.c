/* DiscardStringCallback: takes an answer that nothing needs (the password reset's SendOtp) and drops it. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_DiscardStringCallback.h"

NATIVE(jobject, login_DiscardStringCallback_invoke)(JNIEnv *env, jobject self, jobject value) {
    return kotlin_unit(env);
}
