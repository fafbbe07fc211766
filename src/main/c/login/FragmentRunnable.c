/* FragmentRunnable: closes the change-password dialog after a change. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_FragmentRunnable.h"

NATIVE(void, login_FragmentRunnable_run)(JNIEnv *env, jobject self) {
    call_static_void(env, "com/garrinor/gtpl/login/ProfileFragment", "y", "(Lcom/garrinor/gtpl/login/ProfileFragment;)V",
                     get_obj(env, self, "fragment", "Lcom/garrinor/gtpl/login/ProfileFragment;"));
}
