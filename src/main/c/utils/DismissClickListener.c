/* DismissClickListener: a dialog button that closes the dialog and runs its action. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_utils_DismissClickListener.h"
#include "com_garrinor_gtpl_utils_DialogUtils.h"

NATIVE(void, utils_DismissClickListener_onClick)(JNIEnv *env, jobject self, jobject dialog) {
    Java_com_garrinor_gtpl_utils_DialogUtils_dismissErrorDialog(env, NULL, get_obj(env, self, "action", F0), dialog);
}
