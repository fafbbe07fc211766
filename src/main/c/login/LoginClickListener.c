/* LoginClickListener: the password reset's way back to signing in. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_LoginClickListener.h"

NATIVE(void, login_LoginClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, "com/garrinor/gtpl/login/ChatFragment", "u", "(Lcom/garrinor/gtpl/login/ChatFragment;" VIEW ")V",
                     get_obj(env, self, "fragment", "Lcom/garrinor/gtpl/login/ChatFragment;"), view);
}
