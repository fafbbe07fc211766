/* ConfirmClickListener: the OTP sheet's verify button. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ConfirmClickListener.h"

NATIVE(void, ui2_ConfirmClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, "com/garrinor/gtpl/ui2/OtpBottomSheet", "onSubmitClick", "(Lcom/garrinor/gtpl/ui2/OtpBottomSheet;" VIEW ")V",
                     get_obj(env, self, "owner", "Lcom/garrinor/gtpl/ui2/OtpBottomSheet;"), view);
}
