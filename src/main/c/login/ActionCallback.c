/* ActionCallback: the sign-in error dialog's button. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_ActionCallback.h"

#define FRAGMENT "Lcom/garrinor/gtpl/login/LoginFragment;"

NATIVE(jobject, login_ActionCallback_invoke)(JNIEnv *env, jobject self) {
    Java_com_garrinor_gtpl_login_ActionCallback_c(env, self);
    return kotlin_unit(env);
}

NATIVE(void, login_ActionCallback_c)(JNIEnv *env, jobject self) {
    jobject password = find_view(env, get_obj(env, get_obj(env, self, "fragment", FRAGMENT), "rootView", VIEW), "et_password");
    view_set_text(env, password, jstr(env, ""));
    call_bool(env, password, "requestFocus", "()Z");
}
