/* CloseClickListener: the OTP sheet's close icon. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_CloseClickListener.h"

NATIVE(void, ui2_CloseClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, "com/garrinor/gtpl/ui2/OtpBottomSheet", "onCloseClick", "(Lcom/garrinor/gtpl/ui2/OtpBottomSheet;" VIEW ")V",
                     get_obj(env, self, "owner", "Lcom/garrinor/gtpl/ui2/OtpBottomSheet;"), view);
}
