/* TitleCallback: the password reset's answers, GetAccountCallable's mobile and then the answer of ... */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_TitleCallback.h"

#define CHAT "com/garrinor/gtpl/login/ChatFragment"
#define FRAGMENT "L" CHAT ";"

NATIVE(jobject, login_TitleCallback_invoke)(JNIEnv *env, jobject self, jobject title) {
    jobject fragment = get_obj(env, self, "fragment", FRAGMENT);
    jobject context = get_obj(env, fragment, "context", CTX);
    jobject root = get_obj(env, fragment, "rootView", VIEW);
    jstring message = error_message(env, title);
    if (message != NULL) {
        error_dialog(env, context, message, NULL);
    } else if (root != NULL && call_int(env, find_view(env, root, "otp_group"), "getVisibility", "()I") != 0) {
        call_static_void(env, CHAT, "sendOtp", "(" FRAGMENT STR ")V", fragment, title);
    } else if (root != NULL) {
        success_dialog(env, context, res_string(env, context, "password_reset_done"), NULL);
        call_static_void(env, CHAT, "onBackToSignInClick", "(" FRAGMENT VIEW ")V", fragment, find_view(env, root, "btn_back_sign_in"));
    }
    return kotlin_unit(env);
}
