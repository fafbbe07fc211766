/* com.garrinor.gtpl.login.BooleanCallback: CheckUserCallable's answer to the registration form. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_BooleanCallback.h"

#define STR "Ljava/lang/String;"

NATIVE(jobject, login_BooleanCallback_invoke)(JNIEnv *env, jobject self, jobject value) {
    Java_com_garrinor_gtpl_login_BooleanCallback_c(env, self, call_bool(env, value, "booleanValue", "()Z"));
    return kotlin_unit(env);
}

/* A taken user name is refused: the field is cleared and the error dialog says why. */
NATIVE(void, login_BooleanCallback_c)(JNIEnv *env, jobject self, jboolean valid) {
    jobject fragment = get_obj(env, self, "fragment", "Lcom/garrinor/gtpl/login/AccountFragment;");
    jobject context = get_obj(env, fragment, "context", "Landroid/content/Context;");
    jobject root = get_obj(env, fragment, "rootView", "Landroid/view/View;");
    if (valid || root == NULL) return;
    view_set_text(env, find_view(env, root, "et_reg_username"), jstr(env, ""));
    error_dialog(env, context, res_string(env, context, "user_taken"), NULL);
}
