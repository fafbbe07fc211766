/* ItemTapListener: MobileVerifySheet's close icon. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ItemTapListener.h"

void host_click_bridge(JNIEnv *, jobject, const char *, const char *, const char *, jobject);

NATIVE(void, ui2_ItemTapListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    host_click_bridge(env, self, "host", "MobileVerifySheet", "onCloseClick", view);
}
