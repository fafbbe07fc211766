/* ResetCallback (Kotlin): sign-out: the kept session is cleared and the sign-in screens open. */
#include "jni_util.h"

NATIVE(void, ResetCallback_invoke)(JNIEnv *env, jobject self) {
    jobject activity = get_obj(env, self, "activity", "Lcom/garrinor/gtpl/MainActivity;");
    jobject editor = call_obj(env, session_prefs(env, activity), "edit", "()Landroid/content/SharedPreferences$Editor;");
    call_obj(env, editor, "clear", "()Landroid/content/SharedPreferences$Editor;");
    call_void(env, editor, "apply", "()V");
    call_static_void(env, "com/garrinor/gtpl/utils/AppConfig", "setLoggedIn", "(Z)V", JNI_FALSE);
    start_screen(env, activity, "com/garrinor/gtpl/login/LoginRegistration");
    call_void(env, activity, "finish", "()V");
}
