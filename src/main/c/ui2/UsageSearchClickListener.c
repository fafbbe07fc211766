/* UsageSearchClickListener: DataUsageFragment's search button: the sessions of the picked range. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_UsageSearchClickListener.h"

void host_click_bridge(JNIEnv *, jobject, const char *, const char *, const char *, jobject);

NATIVE(void, ui2_UsageSearchClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    host_click_bridge(env, self, "target", "DataUsageFragment", "onSearchClick", view);
}
