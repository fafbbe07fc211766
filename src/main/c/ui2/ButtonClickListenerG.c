/* ButtonClickListenerG: DataUsageFragment's start day button: its date picker. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ButtonClickListenerG.h"

NATIVE(void, ui2_ButtonClickListenerG_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, "com/garrinor/gtpl/ui2/DataUsageFragment", "onStartDateClick", "(Lcom/garrinor/gtpl/ui2/DataUsageFragment;" VIEW ")V",
                     get_obj(env, self, "target", "Lcom/garrinor/gtpl/ui2/DataUsageFragment;"), view);
}
