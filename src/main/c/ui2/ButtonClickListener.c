/* ButtonClickListener: the packages screen's Renew button. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ButtonClickListener.h"

NATIVE(void, ui2_ButtonClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, "com/garrinor/gtpl/ui2/OnboardingFragment", "g", "(Lcom/garrinor/gtpl/ui2/OnboardingFragment;" VIEW ")V",
                     get_obj(env, self, "owner", "Lcom/garrinor/gtpl/ui2/OnboardingFragment;"), view);
}
