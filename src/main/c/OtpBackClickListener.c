/* OtpBackClickListener: the OTP screen's back arrow. */
#include "jni_util.h"
#include "com_garrinor_gtpl_OtpBackClickListener.h"
#include "com_garrinor_gtpl_OTPActivity.h"

NATIVE(void, OtpBackClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    Java_com_garrinor_gtpl_OTPActivity_onBackClick(env, NULL, get_obj(env, self, "activity", "Lcom/garrinor/gtpl/OTPActivity;"), view);
}
