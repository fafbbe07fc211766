/* BooleanCallback: CheckUserCallable's answer to the registration form. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_BooleanCallback.h"

NATIVE(jobject, login_BooleanCallback_invoke)(JNIEnv *env, jobject self, jobject value) {
    jboolean valid = call_bool(env, value, "booleanValue", "()Z");
    jobject fragment = get_obj(env, self, "fragment", "Lcom/garrinor/gtpl/login/AccountFragment;");
    jobject context = get_obj(env, fragment, "context", CTX), root = get_obj(env, fragment, "rootView", VIEW);
    if (!valid && root != NULL) {
        view_set_text(env, find_view(env, root, "et_reg_username"), jstr(env, ""));
        error_dialog(env, context, res_string(env, context, "user_taken"), NULL);
    }
    return kotlin_unit(env);
}
