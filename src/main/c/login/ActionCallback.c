/* ActionCallback: the sign-in error dialog's button. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_ActionCallback.h"

NATIVE(jobject, login_ActionCallback_invoke)(JNIEnv *env, jobject self) {
    jobject fragment = get_obj(env, self, "fragment", "Lcom/garrinor/gtpl/login/LoginFragment;");
    jobject password = find_view(env, get_obj(env, fragment, "rootView", VIEW), "et_password");
    view_set_text(env, password, jstr(env, ""));
    call_bool(env, password, "requestFocus", "()Z");
    return kotlin_unit(env);
}
