/* FragmentRunnable: closes the change-password dialog after a change. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_FragmentRunnable.h"

#define PROFILE "com/garrinor/gtpl/login/ProfileFragment"

NATIVE(void, login_FragmentRunnable_run)(JNIEnv *env, jobject self) {
    call_static_void(env, PROFILE, "dismissAndNotify", "(L" PROFILE ";)V", get_obj(env, self, "fragment", "L" PROFILE ";"));
}
