/* ToDateListener: the tickets' last day (TicketsFragment.onToDateSet). */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ToDateListener.h"

#define FRAG "com/garrinor/gtpl/ui2/TicketsFragment"

NATIVE(void, ui2_ToDateListener_onDateSet)(JNIEnv *env, jobject self, jobject picker, jint y, jint m, jint d) {
    call_static_void(env, FRAG, "onToDateSet", "(L" FRAG ";Landroid/widget/DatePicker;III)V", get_obj(env, self, "fragment", "L" FRAG ";"), picker, y, m, d);
}
