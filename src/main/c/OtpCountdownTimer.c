/* OtpCountdownTimer: the OTP screen's 30 s wait before a resend. */
#include "jni_util.h"
#include "com_garrinor_gtpl_OtpCountdownTimer.h"
#include "com_garrinor_gtpl_OTPActivity.h"

static jobject screen_view(JNIEnv *env, jobject activity, const char *name) {
    return Java_com_garrinor_gtpl_OTPActivity_findCachedViewById(env, activity, res_id(env, "id", name));
}

NATIVE(void, OtpCountdownTimer_onTick)(JNIEnv *env, jobject self, jlong left) {
    jobject activity = get_obj(env, self, "activity", "Lcom/garrinor/gtpl/OTPActivity;");
    if (call_bool(env, activity, "isFinishing", "()Z")) {
        call_void(env, self, "cancel", "()V");
        return;
    }
    jobject seconds = call_static_obj(env, "java/lang/Integer", "valueOf", "(I)Ljava/lang/Integer;", (jint) ((left + 999) / 1000));
    view_set_text(env, screen_view(env, activity, "tv_otp_timer"), res_format(env, activity, "otp_timer", seconds));
}

NATIVE(void, OtpCountdownTimer_onFinish)(JNIEnv *env, jobject self) {
    jobject activity = get_obj(env, self, "activity", "Lcom/garrinor/gtpl/OTPActivity;");
    view_set_text(env, screen_view(env, activity, "tv_otp_timer"), jstr(env, ""));
    call_void(env, screen_view(env, activity, "tv_otp_resend"), "setEnabled", "(Z)V", JNI_TRUE);
}
