/* OtpVerifyClickListener: the OTP screen's verify button. */
#include "jni_util.h"
#include "com_garrinor_gtpl_OtpVerifyClickListener.h"

NATIVE(void, OtpVerifyClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, "com/garrinor/gtpl/OTPActivity", "o", "(Lcom/garrinor/gtpl/OTPActivity;" VIEW ")V",
                     get_obj(env, self, "activity", "Lcom/garrinor/gtpl/OTPActivity;"), view);
}
