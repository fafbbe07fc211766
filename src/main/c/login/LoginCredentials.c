/* LoginCredentials: a registration's user name, password, email and customer number. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_LoginCredentials.h"

#define GET(m, field) NATIVE(jstring, login_LoginCredentials_##m)(JNIEnv *env, jobject self) { return get_obj(env, self, field, STR); }
#define SET(m, field) NATIVE(void, login_LoginCredentials_##m)(JNIEnv *env, jobject self, jstring v) { set_obj(env, self, field, STR, v); }

GET(getUsername, "username")
GET(getPassword, "password")
GET(getEmail, "email")
GET(getToken, "token")
SET(setUsername, "username")
SET(setPassword, "password")
SET(setEmail, "email")
SET(setToken, "token")
