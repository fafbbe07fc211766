/* ResendTimer: the OTP sheet's 30 s wait after a resent code. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ResendTimer.h"

jobject otp_sheet_view(JNIEnv *, jobject, const char *);

/* A tick and the end of the OTP sheet's timers (also OtpCountDownTimer's). */
void sheet_timer_tick(JNIEnv *env, jobject timer, jobject sheet, jlong left) {
    if (!call_bool(env, sheet, "isAdded", "()Z")) {
        call_void(env, timer, "cancel", "()V");
        return;
    }
    jobject seconds = call_static_obj(env, "java/lang/Integer", "valueOf", "(I)Ljava/lang/Integer;", (jint) ((left + 999) / 1000));
    jobject text = res_format(env, get_obj(env, sheet, "context", CTX), "otp_timer", seconds);
    view_set_text(env, otp_sheet_view(env, sheet, "tv_sheet_timer"), text);
}

void sheet_timer_finish(JNIEnv *env, jobject sheet) {
    view_set_text(env, otp_sheet_view(env, sheet, "tv_sheet_timer"), jstr(env, ""));
    call_void(env, otp_sheet_view(env, sheet, "tv_sheet_resend"), "setEnabled", "(Z)V", JNI_TRUE);
}

NATIVE(void, ui2_ResendTimer_onTick)(JNIEnv *env, jobject self, jlong left) {
    sheet_timer_tick(env, self, get_obj(env, self, "owner", "Lcom/garrinor/gtpl/ui2/OtpBottomSheet;"), left);
}

NATIVE(void, ui2_ResendTimer_onFinish)(JNIEnv *env, jobject self) {
    sheet_timer_finish(env, get_obj(env, self, "owner", "Lcom/garrinor/gtpl/ui2/OtpBottomSheet;"));
}
