/* OtpVerifyClickListener: the OTP screen's verify button. */
#include "jni_util.h"
#include "com_garrinor_gtpl_OtpVerifyClickListener.h"
#include "com_garrinor_gtpl_OTPActivity.h"

NATIVE(void, OtpVerifyClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    Java_com_garrinor_gtpl_OTPActivity_onVerifyClick(env, NULL, get_obj(env, self, "activity", "Lcom/garrinor/gtpl/OTPActivity;"), view);
}
