/* CloseClickListener: closes the change-password dialog. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_CloseClickListener.h"

NATIVE(void, login_CloseClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, "com/garrinor/gtpl/login/ProfileFragment", "z", "(Lcom/garrinor/gtpl/login/ProfileFragment;" VIEW ")V",
                     get_obj(env, self, "fragment", "Lcom/garrinor/gtpl/login/ProfileFragment;"), view);
}
