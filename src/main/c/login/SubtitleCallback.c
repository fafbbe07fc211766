/* SubtitleCallback: ChangePasswordCallable's answer; value is the message shown on success. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_SubtitleCallback.h"

#define FRAGMENT "Lcom/garrinor/gtpl/login/ProfileFragment;"

NATIVE(jobject, login_SubtitleCallback_invoke)(JNIEnv *env, jobject self, jobject text) {
    jobject fragment = get_obj(env, self, "fragment", FRAGMENT);
    jobject context = get_obj(env, fragment, "context", CTX);
    jstring message = error_message(env, text);
    if (message != NULL) {
        error_dialog(env, context, message, NULL);
        return kotlin_unit(env);
    }
    success_dialog(env, context, get_obj(env, self, "value", STR), NULL);
    jobject root = get_obj(env, fragment, "rootView", VIEW);
    if (root != NULL) {
        call_bool(env, root, "post", "(Ljava/lang/Runnable;)Z",
                  new_obj(env, "com/garrinor/gtpl/login/FragmentRunnable", "(" FRAGMENT ")V", fragment));
    }
    return kotlin_unit(env);
}
