/* com.garrinor.gtpl.login.TitleCallback: the password reset's answers, GetAccountCallable's mobile
 * and then the answer of VerifyOtp / ResetPassword. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_TitleCallback.h"

#define FRAGMENT "Lcom/garrinor/gtpl/login/ChatFragment;"
#define STR "Ljava/lang/String;"
#define DIALOG "(Landroid/content/Context;" STR "Lkotlin/jvm/functions/Function0;)V"

NATIVE(jobject, login_TitleCallback_invoke)(JNIEnv *env, jobject self, jobject value) {
    Java_com_garrinor_gtpl_login_TitleCallback_c(env, self, value);
    return kotlin_unit(env);
}

NATIVE(void, login_TitleCallback_c)(JNIEnv *env, jobject self, jstring title) {
    jobject fragment = get_obj(env, self, "fragment", FRAGMENT);
    jobject context = get_obj(env, fragment, "context", "Landroid/content/Context;");
    jobject root = get_obj(env, fragment, "rootView", "Landroid/view/View;");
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
    call_static_void(env, "com/garrinor/gtpl/login/ChatFragment", "u", "(" FRAGMENT "Landroid/view/View;)V", fragment,
                     find_view(env, root, "btn_back_sign_in"));
}
