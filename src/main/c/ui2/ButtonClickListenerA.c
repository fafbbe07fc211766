/* ButtonClickListenerA: ItemClickHost's send button. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ButtonClickListenerA.h"

NATIVE(void, ui2_ButtonClickListenerA_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, "com/garrinor/gtpl/ui2/ItemClickHost", "B", "(Lcom/garrinor/gtpl/ui2/ItemClickHost;" VIEW ")V",
                     get_obj(env, self, "target", "Lcom/garrinor/gtpl/ui2/ItemClickHost;"), view);
}
