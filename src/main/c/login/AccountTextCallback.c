/* AccountTextCallback: the registration's answers. */
#include <string.h>
#include <stdlib.h>

#include "../jni_util.h"
#include "com_garrinor_gtpl_login_AccountTextCallback.h"

#define FRAGMENT "Lcom/garrinor/gtpl/login/AccountFragment;"
#define NM "com/garrinor/gtpl/network/NetworkManager"

static void open_otp(JNIEnv *env, jobject context, jstring mobile) {
    jobject intent = new_obj(env, "android/content/Intent", "(" CTX "Ljava/lang/Class;)V", context,
                             (*env)->FindClass(env, "com/garrinor/gtpl/OTPActivity"));
    call_obj(env, intent, "putExtra", "(" STR STR ")" INTENT, jstr(env, "mobile"), mobile);
    call_void(env, context, "startActivity", "(" INTENT ")V", intent);
}

NATIVE(jobject, login_AccountTextCallback_invoke)(JNIEnv *env, jobject self, jobject name) {
    jobject fragment = get_obj(env, self, "fragment", FRAGMENT);
    jobject context = get_obj(env, fragment, "context", CTX);
    jstring message = error_message(env, name);
    if (message != NULL) {
        error_dialog(env, context, message, NULL);
        return kotlin_unit(env);
    }
    char *answer = cstr(env, name);
    int registered = strcmp(answer, "SUCCESS") == 0;
    free(answer);
    if (!registered) {
        open_otp(env, context, name);
        return kotlin_unit(env);
    }
    jobject credentials = get_obj(env, fragment, "credentials", "Lcom/garrinor/gtpl/login/LoginCredentials;");
    jobject mobile_choice = find_view(env, get_obj(env, fragment, "rootView", VIEW), "rb_mobile");
    if (mobile_choice != NULL && call_bool(env, mobile_choice, "isChecked", "()Z")) {
        open_otp(env, context, call_obj(env, credentials, "getToken", "()" STR));
        return kotlin_unit(env);
    }
    jobject model = get_obj(env, fragment, "model", "L" NM ";");
    jobject lookup = new_obj(env, NM "$GetAccountCallable", "(L" NM ";" STR ")V", model, call_obj(env, credentials, "getUsername", "()" STR));
    call_void(env, model, "submit", "(Ljava/util/concurrent/Callable;ZZ" F1 ")V", lookup, JNI_TRUE, JNI_FALSE,
              new_obj(env, "com/garrinor/gtpl/login/AccountTextCallback", "(" FRAGMENT ")V", fragment));
    return kotlin_unit(env);
}
