/* CloseClickListener: closes the change-password dialog. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_CloseClickListener.h"

#define PROFILE "com/garrinor/gtpl/login/ProfileFragment"

NATIVE(void, login_CloseClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, PROFILE, "onCloseClick", "(L" PROFILE ";" VIEW ")V", get_obj(env, self, "fragment", "L" PROFILE ";"), view);
}
