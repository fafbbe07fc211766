/* ButtonClickListenerF: the TV guide's voice button. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ButtonClickListenerF.h"

NATIVE(void, ui2_ButtonClickListenerF_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, "com/garrinor/gtpl/ui2/MoviesFragment", "s", "(Lcom/garrinor/gtpl/ui2/MoviesFragment;" VIEW ")V",
                     get_obj(env, self, "target", "Lcom/garrinor/gtpl/ui2/MoviesFragment;"), view);
}
