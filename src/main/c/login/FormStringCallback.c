/* FormStringCallback: LoginCallable's answer to the sign-in form. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_FormStringCallback.h"

#define FRAGMENT "Lcom/garrinor/gtpl/login/LoginFragment;"

NATIVE(jobject, login_FormStringCallback_invoke)(JNIEnv *env, jobject self, jobject answer) {
    Java_com_garrinor_gtpl_login_FormStringCallback_c(env, self, answer);
    return kotlin_unit(env);
}

NATIVE(void, login_FormStringCallback_c)(JNIEnv *env, jobject self, jstring answer) {
    jobject fragment = get_obj(env, self, "fragment", FRAGMENT);
    set_bool(env, fragment, "isSubmitting", JNI_FALSE);
    jobject activity = call_obj(env, fragment, "getActivity", "()Landroidx/fragment/app/FragmentActivity;");
    if (activity == NULL) return;
    jstring message = error_message(env, answer);
    if (message != NULL) {
        error_dialog(env, activity, message, new_obj(env, "com/garrinor/gtpl/login/ActionCallback", "(" FRAGMENT ")V", fragment));
        return;
    }
    jobject intent = new_obj(env, "android/content/Intent", "(" CTX "Ljava/lang/Class;)V", activity,
                             (*env)->FindClass(env, "com/garrinor/gtpl/MainActivity"));
    call_void(env, activity, "startActivity", "(" INTENT ")V", intent);
    call_void(env, activity, "finish", "()V");
}
