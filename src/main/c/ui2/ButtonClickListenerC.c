/* ButtonClickListenerC: the TV guide's search button. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ButtonClickListenerC.h"

NATIVE(void, ui2_ButtonClickListenerC_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, "com/garrinor/gtpl/ui2/MoviesFragment", "p", "(Lcom/garrinor/gtpl/ui2/MoviesFragment;" VIEW ")V",
                     get_obj(env, self, "target", "Lcom/garrinor/gtpl/ui2/MoviesFragment;"), view);
}
