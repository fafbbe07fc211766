/* TextCallback: the sign-in form's user-name lookup. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_TextCallback.h"

#define FRAGMENT "Lcom/garrinor/gtpl/login/LoginFragment;"

NATIVE(jobject, login_TextCallback_invoke)(JNIEnv *env, jobject self, jobject value) {
    Java_com_garrinor_gtpl_login_TextCallback_c(env, self, value);
    return kotlin_unit(env);
}

NATIVE(void, login_TextCallback_c)(JNIEnv *env, jobject self, jstring value) {
    jobject fragment = get_obj(env, self, "fragment", FRAGMENT);
    jstring message = error_message(env, value);
    if (message != NULL && get_obj(env, fragment, "rootView", VIEW) != NULL) {
        call_void(env, find_view(env, get_obj(env, fragment, "rootView", VIEW), "et_username"), "setError", "(" CHARS ")V", message);
    }
}
