/* OtpKeyListener: Enter in the OTP sheet's number field sends the code. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_OtpKeyListener.h"

#define KEYCODE_ENTER 66
#define ACTION_UP 1

void host_click_bridge(JNIEnv *, jobject, const char *, const char *, const char *, jobject);

NATIVE(jboolean, ui2_OtpKeyListener_onKey)(JNIEnv *env, jobject self, jobject view, jint key, jobject event) {
    if (key != KEYCODE_ENTER) return JNI_FALSE;
    if (call_int(env, event, "getAction", "()I") == ACTION_UP) host_click_bridge(env, self, "sheet", "OtpBottomSheet", "onResendClick", view);
    return JNI_TRUE;
}
