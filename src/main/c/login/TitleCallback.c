/* TitleCallback: the password reset's answers, GetAccountCallable's mobile and then the answer of ... */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_TitleCallback.h"

#define FRAGMENT "Lcom/garrinor/gtpl/login/ChatFragment;"
#define DIALOG "(" CTX STR F0 ")V"

NATIVE(jobject, login_TitleCallback_invoke)(JNIEnv *env, jobject self, jobject value) {
    Java_com_garrinor_gtpl_login_TitleCallback_c(env, self, value);
    return kotlin_unit(env);
}

NATIVE(void, login_TitleCallback_c)(JNIEnv *env, jobject self, jstring title) {
    jobject fragment = get_obj(env, self, "fragment", FRAGMENT);
    jobject context = get_obj(env, fragment, "context", CTX);
    jobject root = get_obj(env, fragment, "rootView", VIEW);
    jstring message = error_message(env, title);
    if (message != NULL) {
        error_dialog(env, context, message, NULL);
        return;
    }
    if (root == NULL) return;
    if (call_int(env, find_view(env, root, "otp_group"), "getVisibility", "()I") != 0) {
        call_static_void(env, "com/garrinor/gtpl/login/ChatFragment", "s", "(" FRAGMENT STR ")V", fragment, title);
        return;
    }
    success_dialog(env, context, res_string(env, context, "password_reset_done"), NULL);
    call_static_void(env, "com/garrinor/gtpl/login/ChatFragment", "u", "(" FRAGMENT VIEW ")V", fragment,
                     find_view(env, root, "btn_back_sign_in"));
}
