/* ConfirmClickListener: a dialog button that closes the dialog and runs its action. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_utils_ConfirmClickListener.h"
#include "com_garrinor_gtpl_utils_DialogUtils.h"

NATIVE(void, utils_ConfirmClickListener_onClick)(JNIEnv *env, jobject self, jobject dialog) {
    Java_com_garrinor_gtpl_utils_DialogUtils_dismissSuccessDialog(env, NULL, get_obj(env, self, "action", F0), dialog);
}
