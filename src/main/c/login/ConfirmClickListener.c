/* ConfirmClickListener: the change-password dialog's confirm button. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_ConfirmClickListener.h"

#define PROFILE "com/garrinor/gtpl/login/ProfileFragment"

NATIVE(void, login_ConfirmClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, PROFILE, "onConfirmClick", "(L" PROFILE ";" VIEW ")V", get_obj(env, self, "fragment", "L" PROFILE ";"), view);
}
