/* MyGTPL: the Application class. */
#include "jni_util.h"
#include "com_garrinor_gtpl_MyGTPL.h"

static jobject pref(JNIEnv *env, jobject prefs, const char *key) {
    return call_obj(env, prefs, "getString", "(" STR STR ")" STR, jstr(env, key), jstr(env, ""));
}

NATIVE(void, MyGTPL_onCreate)(JNIEnv *env, jobject self) {
    call_super_void(env, self, "android/app/Application", "onCreate", "()V");
    jobject prefs = session_prefs(env, self);
    jboolean signed_in = call_bool(env, prefs, "getBoolean", "(" STR "Z)Z", jstr(env, "logged_in"), JNI_FALSE);
    call_static_void(env, "com/garrinor/gtpl/utils/AppConfig", "setLoggedIn", "(Z)V", signed_in);
    if (!signed_in) return;
    jobject username = pref(env, prefs, "username");
    jobject password = pref(env, prefs, "password");
    jobject session_id = pref(env, prefs, "session_id");
    set_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "userType", STR, pref(env, prefs, "user_type"));
    call_void(env, app_session(env), "setCredentials", "(" STR STR STR ")V", username, password, session_id);
}

NATIVE(void, MyGTPL_onLowMemory)(JNIEnv *env, jobject self) {
    call_super_void(env, self, "android/app/Application", "onLowMemory", "()V");
}
