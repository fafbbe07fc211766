/* OtpRunnable: closes the OTP screen a moment after the code was verified. */
#include "jni_util.h"
#include "com_garrinor_gtpl_OtpRunnable.h"

NATIVE(void, OtpRunnable_run)(JNIEnv *env, jobject self) {
    call_static_void(env, "com/garrinor/gtpl/OTPActivity", "m", "(Lcom/garrinor/gtpl/OTPActivity;)V",
                     get_obj(env, self, "activity", "Lcom/garrinor/gtpl/OTPActivity;"));
}
