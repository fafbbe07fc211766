/* ChannelItemClickListener: the channel sheet's Close button. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ChannelItemClickListener.h"

NATIVE(void, ui2_ChannelItemClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, "com/garrinor/gtpl/ui2/ChannelSheet", "w", "(Lcom/garrinor/gtpl/ui2/ChannelSheet;" VIEW ")V",
                     get_obj(env, self, "owner", "Lcom/garrinor/gtpl/ui2/ChannelSheet;"), view);
}
