/* OtpClickListener: the OTP screen's resend. */
#include "jni_util.h"
#include "com_garrinor_gtpl_OtpClickListener.h"
#include "com_garrinor_gtpl_OTPActivity.h"

NATIVE(void, OtpClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    Java_com_garrinor_gtpl_OTPActivity_onResendClick(env, NULL, get_obj(env, self, "activity", "Lcom/garrinor/gtpl/OTPActivity;"), view);
}
