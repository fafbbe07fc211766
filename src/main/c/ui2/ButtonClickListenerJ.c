/* ButtonClickListenerJ: DataUsageFragment's search button: the sessions of the picked range. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ButtonClickListenerJ.h"

NATIVE(void, ui2_ButtonClickListenerJ_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, "com/garrinor/gtpl/ui2/DataUsageFragment", "onSearchClick", "(Lcom/garrinor/gtpl/ui2/DataUsageFragment;" VIEW ")V",
                     get_obj(env, self, "target", "Lcom/garrinor/gtpl/ui2/DataUsageFragment;"), view);
}
