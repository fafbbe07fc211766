/* DialogClickListener: the renewal dialog's Confirm button. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_DialogClickListener.h"

NATIVE(void, ui2_DialogClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, "com/garrinor/gtpl/ui2/OnboardingFragment", "h", "(Lcom/garrinor/gtpl/ui2/OnboardingFragment;" VIEW ")V",
                     get_obj(env, self, "owner", "Lcom/garrinor/gtpl/ui2/OnboardingFragment;"), view);
}
