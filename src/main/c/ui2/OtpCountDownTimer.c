/* OtpCountDownTimer: the OTP sheet's 30 s wait after the first code (startTimer). */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_OtpCountDownTimer.h"

static jobject sheet_view(JNIEnv *env, jobject sheet, const char *name) {
    return cached_view(env, sheet, get_obj(env, sheet, "rootView", VIEW), res_id(env, "id", name));
}

NATIVE(void, ui2_OtpCountDownTimer_onTick)(JNIEnv *env, jobject self, jlong left) {
    jobject sheet = get_obj(env, self, "sheet", "Lcom/garrinor/gtpl/ui2/OtpBottomSheet;");
    if (!call_bool(env, sheet, "isAdded", "()Z")) {
        call_void(env, self, "cancel", "()V");
        return;
    }
    jobject seconds = call_static_obj(env, "java/lang/Integer", "valueOf", "(I)Ljava/lang/Integer;", (jint) ((left + 999) / 1000));
    jobjectArray args = (*env)->NewObjectArray(env, 1, (*env)->FindClass(env, "java/lang/Object"), seconds);
    jobject text = call_obj(env, get_obj(env, sheet, "context", CTX), "getString",
                            "(I[" OBJ ")" STR, res_id(env, "string", "otp_timer"), args);
    view_set_text(env, sheet_view(env, sheet, "tv_sheet_timer"), text);
}

NATIVE(void, ui2_OtpCountDownTimer_onFinish)(JNIEnv *env, jobject self) {
    jobject sheet = get_obj(env, self, "sheet", "Lcom/garrinor/gtpl/ui2/OtpBottomSheet;");
    view_set_text(env, sheet_view(env, sheet, "tv_sheet_timer"), jstr(env, ""));
    call_void(env, sheet_view(env, sheet, "tv_sheet_resend"), "setEnabled", "(Z)V", JNI_TRUE);
}
