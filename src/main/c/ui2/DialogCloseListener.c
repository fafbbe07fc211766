/* DialogCloseListener: the OTP sheet's cancel button. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_DialogCloseListener.h"

NATIVE(void, ui2_DialogCloseListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, "com/garrinor/gtpl/ui2/OtpBottomSheet", "onCancelClick", "(Lcom/garrinor/gtpl/ui2/OtpBottomSheet;" VIEW ")V",
                     get_obj(env, self, "owner", "Lcom/garrinor/gtpl/ui2/OtpBottomSheet;"), view);
}
