/* StartDayClickListener: DataUsageFragment's start day button: its date picker. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_StartDayClickListener.h"

void host_click_bridge(JNIEnv *, jobject, const char *, const char *, const char *, jobject);

NATIVE(void, ui2_StartDayClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    host_click_bridge(env, self, "target", "DataUsageFragment", "onStartDateClick", view);
}
