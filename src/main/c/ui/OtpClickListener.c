/* OtpClickListener: a tap on the code field puts the cursor at its end. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui_OtpClickListener.h"

NATIVE(void, ui_OtpClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, "com/garrinor/gtpl/ui/OtpEditText", "dispatchClick", "(Lcom/garrinor/gtpl/ui/OtpEditText;" VIEW ")V",
                     get_obj(env, self, "otpEditText", "Lcom/garrinor/gtpl/ui/OtpEditText;"), view);
}
