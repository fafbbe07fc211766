/* ConfirmClickListener: the change-password dialog's confirm button. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_ConfirmClickListener.h"

NATIVE(void, login_ConfirmClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, "com/garrinor/gtpl/login/ProfileFragment", "A", "(Lcom/garrinor/gtpl/login/ProfileFragment;" VIEW ")V",
                     get_obj(env, self, "fragment", "Lcom/garrinor/gtpl/login/ProfileFragment;"), view);
}
