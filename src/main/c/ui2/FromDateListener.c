/* FromDateListener: the tickets' first day (TicketsFragment.onFromDateSet). */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_FromDateListener.h"

#define FRAG "com/garrinor/gtpl/ui2/TicketsFragment"

NATIVE(void, ui2_FromDateListener_onDateSet)(JNIEnv *env, jobject self, jobject picker, jint y, jint m, jint d) {
    call_static_void(env, FRAG, "onFromDateSet", "(L" FRAG ";Landroid/widget/DatePicker;III)V", get_obj(env, self, "fragment", "L" FRAG ";"), picker, y, m, d);
}
