/* MenuClickListener: a dashboard tile. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_MenuClickListener.h"

#define HOME "com/garrinor/gtpl/ui2/HomeFragment"

NATIVE(void, ui2_MenuClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, HOME, "openScreen", "(L" HOME ";" VIEW ")V", get_obj(env, self, "fragment", "L" HOME ";"), view);
}
