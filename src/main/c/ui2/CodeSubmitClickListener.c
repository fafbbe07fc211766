/* CodeSubmitClickListener: MobileVerifySheet's verify button. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_CodeSubmitClickListener.h"

void host_click_bridge(JNIEnv *, jobject, const char *, const char *, const char *, jobject);

NATIVE(void, ui2_CodeSubmitClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    host_click_bridge(env, self, "target", "MobileVerifySheet", "onSubmitClick", view);
}
