/* com.garrinor.gtpl.login.ActionCallback: the sign-in error dialog's button. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_ActionCallback.h"

#define FRAGMENT "Lcom/garrinor/gtpl/login/LoginFragment;"
#define STR "Ljava/lang/String;"

JNIEXPORT jobject JNICALL Java_com_garrinor_gtpl_login_ActionCallback_invoke(JNIEnv *env, jobject self) {
    Java_com_garrinor_gtpl_login_ActionCallback_c(env, self);
    return kotlin_unit(env);
}

JNIEXPORT void JNICALL Java_com_garrinor_gtpl_login_ActionCallback_c(JNIEnv *env, jobject self) {
    jobject password = find_view(env, get_obj(env, get_obj(env, self, "fragment", FRAGMENT), "rootView", "Landroid/view/View;"), "et_password");
    call_void(env, password, "setText", "(Ljava/lang/CharSequence;)V", jstr(env, ""));
    call_bool(env, password, "requestFocus", "()Z");
}
