/* Session: the signed-in user's session. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_model_Session.h"

NATIVE(void, model_Session_setCredentials)(JNIEnv *env, jobject self, jstring username, jstring password, jstring session_id) {
    set_obj(env, self, "username", STR, username);
    set_obj(env, self, "password", STR, password);
    set_obj(env, self, "sessionId", STR, session_id);
}

NATIVE(jstring, model_Session_getUsername)(JNIEnv *env, jobject self) { return get_obj(env, self, "username", STR); }
NATIVE(void, model_Session_setPassword)(JNIEnv *env, jobject self, jstring password) { set_obj(env, self, "password", STR, password); }
