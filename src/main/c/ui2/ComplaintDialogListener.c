/* ComplaintDialogListener: OK of the complaint's success dialog (ComplaintFragment.onSuccessOkClick). */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ComplaintDialogListener.h"

#define FRAG "com/garrinor/gtpl/ui2/ComplaintFragment"

NATIVE(void, ui2_ComplaintDialogListener_onClick)(JNIEnv *env, jobject self, jobject dialog) {
    call_static_void(env, FRAG, "onSuccessOkClick", "(L" FRAG ";Lcn/pedant/SweetAlert/SweetAlertDialog;)V", get_obj(env, self, "fragment", "L" FRAG ";"), dialog);
}
