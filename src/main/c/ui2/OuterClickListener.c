/* OuterClickListener: the HelpTopicsFragment screen's "contact support" button (HelpTopicsFragment.onContactClick). */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_OuterClickListener.h"

#define FRAG "com/garrinor/gtpl/ui2/HelpTopicsFragment"

NATIVE(void, ui2_OuterClickListener_onClick)(JNIEnv *env, jobject self, jobject clicked) {
    call_static_void(env, FRAG, "onContactClick", "(L" FRAG ";" VIEW ")V", get_obj(env, self, "actions", "L" FRAG ";"), clicked);
}
