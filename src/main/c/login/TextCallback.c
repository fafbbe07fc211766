/* TextCallback: the sign-in form's user-name lookup. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_TextCallback.h"

NATIVE(jobject, login_TextCallback_invoke)(JNIEnv *env, jobject self, jobject value) {
    jobject root = get_obj(env, get_obj(env, self, "fragment", "Lcom/garrinor/gtpl/login/LoginFragment;"), "rootView", VIEW);
    jstring message = error_message(env, value);
    if (message != NULL && root != NULL) call_void(env, find_view(env, root, "et_username"), "setError", "(" CHARS ")V", message);
    return kotlin_unit(env);
}
