/* OtpClickListener: the OTP screen's resend. */
#include "jni_util.h"
#include "com_garrinor_gtpl_OtpClickListener.h"

NATIVE(void, OtpClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, "com/garrinor/gtpl/OTPActivity", "n", "(Lcom/garrinor/gtpl/OTPActivity;" VIEW ")V",
                     get_obj(env, self, "activity", "Lcom/garrinor/gtpl/OTPActivity;"), view);
}
