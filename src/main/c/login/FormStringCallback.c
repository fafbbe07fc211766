/* FormStringCallback: LoginCallable's answer to the sign-in form. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_FormStringCallback.h"

#define FRAGMENT "Lcom/garrinor/gtpl/login/LoginFragment;"

NATIVE(jobject, login_FormStringCallback_invoke)(JNIEnv *env, jobject self, jobject answer) {
    jobject fragment = get_obj(env, self, "fragment", FRAGMENT);
    set_bool(env, fragment, "isSubmitting", JNI_FALSE);
    jobject activity = call_obj(env, fragment, "getActivity", "()Landroidx/fragment/app/FragmentActivity;");
    jstring message = activity ? error_message(env, answer) : NULL;
    if (message != NULL) {
        error_dialog(env, activity, message, new_obj(env, "com/garrinor/gtpl/login/ActionCallback", "(" FRAGMENT ")V", fragment));
    } else if (activity != NULL) {
        jobject intent = new_obj(env, "android/content/Intent", "(" CTX "Ljava/lang/Class;)V", activity,
                                 (*env)->FindClass(env, "com/garrinor/gtpl/MainActivity"));
        call_void(env, activity, "startActivity", "(" INTENT ")V", intent);
        call_void(env, activity, "finish", "()V");
    }
    return kotlin_unit(env);
}
