/* ResetClickListener: the password reset's button. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_ResetClickListener.h"

NATIVE(void, login_ResetClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, "com/garrinor/gtpl/login/ChatFragment", "t", "(Lcom/garrinor/gtpl/login/ChatFragment;" VIEW ")V",
                     get_obj(env, self, "fragment", "Lcom/garrinor/gtpl/login/ChatFragment;"), view);
}
