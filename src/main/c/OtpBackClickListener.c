/* OtpBackClickListener: the OTP screen's back arrow. */
#include "jni_util.h"
#include "com_garrinor_gtpl_OtpBackClickListener.h"

NATIVE(void, OtpBackClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, "com/garrinor/gtpl/OTPActivity", "l", "(Lcom/garrinor/gtpl/OTPActivity;" VIEW ")V",
                     get_obj(env, self, "activity", "Lcom/garrinor/gtpl/OTPActivity;"), view);
}
