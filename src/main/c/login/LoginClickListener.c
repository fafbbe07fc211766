/* LoginClickListener: the password reset's way back to signing in. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_LoginClickListener.h"

#define CHAT "com/garrinor/gtpl/login/ChatFragment"

NATIVE(void, login_LoginClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, CHAT, "onBackToSignInClick", "(L" CHAT ";" VIEW ")V", get_obj(env, self, "fragment", "L" CHAT ";"), view);
}
