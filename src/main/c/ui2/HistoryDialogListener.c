/* HistoryDialogListener: yes to clearing the history (HistoryFragment.HistoryDeleteTask.onConfirmClick). */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_HistoryDialogListener.h"

#define FRAG "com/garrinor/gtpl/ui2/HistoryFragment"

NATIVE(void, ui2_HistoryDialogListener_onClick)(JNIEnv *env, jobject self, jobject dialog) {
    call_static_void(env, FRAG "$HistoryDeleteTask", "onConfirmClick", "(L" FRAG ";Lcn/pedant/SweetAlert/SweetAlertDialog;)V",
                     get_obj(env, self, "fragment", "L" FRAG ";"), dialog);
}
