/* StartDateListener: the ticket calendar's first day (CalendarFragment.onStartDateSet). */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_StartDateListener.h"

#define FRAG "com/garrinor/gtpl/ui2/CalendarFragment"

NATIVE(void, ui2_StartDateListener_onDateSet)(JNIEnv *env, jobject self, jobject picker, jint y, jint m, jint d) {
    call_static_void(env, FRAG, "onStartDateSet", "(L" FRAG ";Landroid/widget/DatePicker;III)V", get_obj(env, self, "fragment", "L" FRAG ";"), picker, y, m, d);
}
