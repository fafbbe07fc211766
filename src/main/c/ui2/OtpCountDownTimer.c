/* OtpCountDownTimer: the OTP sheet's 30 s wait after the first code (startTimer). */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_OtpCountDownTimer.h"

void sheet_timer_tick(JNIEnv *env, jobject timer, jobject sheet, jlong left);
void sheet_timer_finish(JNIEnv *env, jobject sheet);

NATIVE(void, ui2_OtpCountDownTimer_onTick)(JNIEnv *env, jobject self, jlong left) {
    sheet_timer_tick(env, self, get_obj(env, self, "sheet", "Lcom/garrinor/gtpl/ui2/OtpBottomSheet;"), left);
}

NATIVE(void, ui2_OtpCountDownTimer_onFinish)(JNIEnv *env, jobject self) {
    sheet_timer_finish(env, get_obj(env, self, "sheet", "Lcom/garrinor/gtpl/ui2/OtpBottomSheet;"));
}
