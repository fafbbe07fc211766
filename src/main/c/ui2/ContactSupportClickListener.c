/* ContactSupportClickListener: the FaqFragment screen's "contact support" button (FaqFragment.onContactClick). */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ContactSupportClickListener.h"

#define FRAG "com/garrinor/gtpl/ui2/FaqFragment"

NATIVE(void, ui2_ContactSupportClickListener_onClick)(JNIEnv *env, jobject self, jobject clicked) {
    call_static_void(env, FRAG, "onContactClick", "(L" FRAG ";" VIEW ")V", get_obj(env, self, "target", "L" FRAG ";"), clicked);
}
