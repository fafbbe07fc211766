/* OtpKeyListener: Enter in the OTP sheet's number field sends the code. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_OtpKeyListener.h"

#define KEYCODE_ENTER 66
#define ACTION_UP 1

NATIVE(jboolean, ui2_OtpKeyListener_onKey)(JNIEnv *env, jobject self, jobject view, jint key, jobject event) {
    if (key != KEYCODE_ENTER) return JNI_FALSE;
    if (call_int(env, event, "getAction", "()I") == ACTION_UP)
        call_static_void(env, "com/garrinor/gtpl/ui2/OtpBottomSheet", "onResendClick",
                         "(Lcom/garrinor/gtpl/ui2/OtpBottomSheet;" VIEW ")V",
                         get_obj(env, self, "sheet", "Lcom/garrinor/gtpl/ui2/OtpBottomSheet;"), view);
    return JNI_TRUE;
}
