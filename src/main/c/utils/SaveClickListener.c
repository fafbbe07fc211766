/* SaveClickListener: a dialog button that closes the dialog and runs its action. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_utils_SaveClickListener.h"

NATIVE(void, utils_SaveClickListener_onClick)(JNIEnv *env, jobject self, jobject dialog) {
    call_static_void(env, "com/garrinor/gtpl/utils/DialogUtils", "e",
                     "(" F0 "Lcn/pedant/SweetAlert/SweetAlertDialog;)V",
                     get_obj(env, self, "action", F0), dialog);
}
