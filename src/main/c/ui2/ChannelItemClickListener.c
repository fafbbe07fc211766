/* ChannelItemClickListener: the channel sheet's Close button. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ChannelItemClickListener.h"

#define SHEET "com/garrinor/gtpl/ui2/ChannelSheet"

NATIVE(void, ui2_ChannelItemClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, SHEET, "onCloseClick", "(L" SHEET ";" VIEW ")V", get_obj(env, self, "owner", "L" SHEET ";"), view);
}
