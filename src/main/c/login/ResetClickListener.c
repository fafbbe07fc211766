/* ResetClickListener: the password reset's button. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_ResetClickListener.h"

#define CHAT "com/garrinor/gtpl/login/ChatFragment"

NATIVE(void, login_ResetClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, CHAT, "onResetClick", "(L" CHAT ";" VIEW ")V", get_obj(env, self, "fragment", "L" CHAT ";"), view);
}
