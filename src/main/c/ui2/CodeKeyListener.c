/* CodeKeyListener: the OTP sheet's code boxes take one digit each; the focus moves on or back. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_CodeKeyListener.h"

#define BOXES 6
#define KEYCODE_0 7
#define KEYCODE_9 16
#define KEYCODE_DEL 67
#define ACTION_DOWN 0

jobject otp_code_box(JNIEnv *env, jobject sheet, int index);

NATIVE(jboolean, ui2_CodeKeyListener_onKey)(JNIEnv *env, jobject self, jobject view, jint key, jobject event) {
    int digit = key >= KEYCODE_0 && key <= KEYCODE_9;
    if (!digit && key != KEYCODE_DEL) return JNI_FALSE;
    if (call_int(env, event, "getAction", "()I") != ACTION_DOWN) return JNI_TRUE;
    jobject sheet = get_obj(env, self, "owner", "Lcom/garrinor/gtpl/ui2/OtpBottomSheet;");
    int index = 1;
    while (index < BOXES && !(*env)->IsSameObject(env, otp_code_box(env, sheet, index), view)) index++;
    if (digit) {
        char text[2] = {(char) ('0' + key - KEYCODE_0), '\0'};
        view_set_text(env, view, jstr(env, text));
        if (index < BOXES) call_bool(env, otp_code_box(env, sheet, index + 1), "requestFocus", "()Z");
        return JNI_TRUE;
    }
    if (call_int(env, view, "length", "()I") == 0 && index > 1) {
        view = otp_code_box(env, sheet, index - 1);
        call_bool(env, view, "requestFocus", "()Z");
    }
    view_set_text(env, view, jstr(env, ""));
    return JNI_TRUE;
}
