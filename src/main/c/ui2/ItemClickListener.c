/* ItemClickListener: ItemClickHost's resend. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ItemClickListener.h"

NATIVE(void, ui2_ItemClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, "com/garrinor/gtpl/ui2/ItemClickHost", "D", "(Lcom/garrinor/gtpl/ui2/ItemClickHost;" VIEW ")V",
                     get_obj(env, self, "host", "Lcom/garrinor/gtpl/ui2/ItemClickHost;"), view);
}
