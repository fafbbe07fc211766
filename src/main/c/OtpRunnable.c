/* OtpRunnable: closes the OTP screen a moment after the code was verified. */
#include "jni_util.h"
#include "com_garrinor_gtpl_OtpRunnable.h"
#include "com_garrinor_gtpl_OTPActivity.h"

NATIVE(void, OtpRunnable_run)(JNIEnv *env, jobject self) {
    Java_com_garrinor_gtpl_OTPActivity_finishVerified(env, NULL, get_obj(env, self, "activity", "Lcom/garrinor/gtpl/OTPActivity;"));
}
