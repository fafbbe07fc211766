/* StartDaySetListener: the picked start day of DataUsageFragment's range. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_StartDaySetListener.h"

NATIVE(void, ui2_StartDaySetListener_onDateSet)(JNIEnv *env, jobject self, jobject view, jint year, jint month, jint day) {
    call_static_void(env, "com/garrinor/gtpl/ui2/DataUsageFragment", "onStartDateSet", "(Lcom/garrinor/gtpl/ui2/DataUsageFragment;Landroid/widget/DatePicker;III)V",
                     get_obj(env, self, "target", "Lcom/garrinor/gtpl/ui2/DataUsageFragment;"), view, year, month, day);
}
