/* EndDateListener: the ticket calendar's last day (CalendarFragment.onEndDateSet). */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_EndDateListener.h"

#define FRAG "com/garrinor/gtpl/ui2/CalendarFragment"

NATIVE(void, ui2_EndDateListener_onDateSet)(JNIEnv *env, jobject self, jobject picker, jint y, jint m, jint d) {
    call_static_void(env, FRAG, "onEndDateSet", "(L" FRAG ";Landroid/widget/DatePicker;III)V", get_obj(env, self, "fragment", "L" FRAG ";"), picker, y, m, d);
}
