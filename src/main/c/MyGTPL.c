/* MyGTPL: the Application class. */
#include "jni_util.h"
#include "com_garrinor_gtpl_MyGTPL.h"

#define STRING_SIG "(" STR STR ")" STR

NATIVE(void, MyGTPL_onCreate)(JNIEnv *env, jobject self) {
    call_super_void(env, self, "android/app/Application", "onCreate", "()V");
    jobject prefs = call_obj(env, self, "getSharedPreferences", "(" STR "I)Landroid/content/SharedPreferences;",
                             jstr(env, "session"), 0);
    jboolean signed_in = call_bool(env, prefs, "getBoolean", "(" STR "Z)Z", jstr(env, "logged_in"), JNI_FALSE);
    call_static_void(env, "com/garrinor/gtpl/utils/AppConfig", "l", "(Z)V", signed_in);
    if (!signed_in) return;
    jstring empty = jstr(env, "");
    jobject username = call_obj(env, prefs, "getString", STRING_SIG, jstr(env, "username"), empty);
    jobject password = call_obj(env, prefs, "getString", STRING_SIG, jstr(env, "password"), empty);
    jobject session_id = call_obj(env, prefs, "getString", STRING_SIG, jstr(env, "session_id"), empty);
    set_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "userType", STR,
                   call_obj(env, prefs, "getString", STRING_SIG, jstr(env, "user_type"), empty));
    jobject session = call_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "g", "()Lcom/garrinor/gtpl/model/Session;");
    call_void(env, session, "a", "(" STR STR STR ")V", username, password, session_id);
}

NATIVE(void, MyGTPL_onLowMemory)(JNIEnv *env, jobject self) {
    call_super_void(env, self, "android/app/Application", "onLowMemory", "()V");
}
