/* ResetCallback (Kotlin): sign-out: the kept session is cleared and the sign-in screens open. */
#include "jni_util.h"

NATIVE(void, ResetCallback_invoke)(JNIEnv *env, jobject self) {
    jobject activity = get_obj(env, self, "activity", "Lcom/garrinor/gtpl/MainActivity;");
    jobject prefs = call_obj(env, activity, "getSharedPreferences", "(" STR "I)Landroid/content/SharedPreferences;", jstr(env, "session"), 0);
    jobject editor = call_obj(env, prefs, "edit", "()Landroid/content/SharedPreferences$Editor;");
    call_obj(env, editor, "clear", "()Landroid/content/SharedPreferences$Editor;");
    call_void(env, editor, "apply", "()V");
    call_static_void(env, "com/garrinor/gtpl/utils/AppConfig", "l", "(Z)V", JNI_FALSE);
    jobject intent = new_obj(env, "android/content/Intent", "(" CTX "Ljava/lang/Class;)V", activity,
                             (*env)->FindClass(env, "com/garrinor/gtpl/login/LoginRegistration"));
    call_void(env, activity, "startActivity", "(" INTENT ")V", intent);
    call_void(env, activity, "finish", "()V");
}
