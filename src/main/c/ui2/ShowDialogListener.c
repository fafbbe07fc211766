/* ShowDialogListener: the OTP sheet's send and resend. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ShowDialogListener.h"

NATIVE(void, ui2_ShowDialogListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, "com/garrinor/gtpl/ui2/OtpBottomSheet", "onResendClick", "(Lcom/garrinor/gtpl/ui2/OtpBottomSheet;" VIEW ")V",
                     get_obj(env, self, "owner", "Lcom/garrinor/gtpl/ui2/OtpBottomSheet;"), view);
}
