/* ComplaintButtonListener: the complaint screen's buttons (ComplaintFragment.onButtonClick). */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ComplaintButtonListener.h"

#define FRAG "com/garrinor/gtpl/ui2/ComplaintFragment"

NATIVE(void, ui2_ComplaintButtonListener_onClick)(JNIEnv *env, jobject self, jobject clicked) {
    call_static_void(env, FRAG, "onButtonClick", "(L" FRAG ";" VIEW ")V", get_obj(env, self, "target", "L" FRAG ";"), clicked);
}
