/* MenuClickListener: a dashboard tile. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_MenuClickListener.h"

NATIVE(void, ui2_MenuClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, "com/garrinor/gtpl/ui2/HomeFragment", "openScreen", "(Lcom/garrinor/gtpl/ui2/HomeFragment;" VIEW ")V",
                     get_obj(env, self, "fragment", "Lcom/garrinor/gtpl/ui2/HomeFragment;"), view);
}
