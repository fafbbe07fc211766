/* OtpClickListener: a tap on the code field puts the cursor at its end. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui_OtpClickListener.h"

#define EDIT "com/garrinor/gtpl/ui/OtpEditText"

NATIVE(void, ui_OtpClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, EDIT, "dispatchClick", "(L" EDIT ";" VIEW ")V", get_obj(env, self, "otpEditText", "L" EDIT ";"), view);
}
