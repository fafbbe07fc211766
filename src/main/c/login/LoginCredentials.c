/* LoginCredentials: a registration's user name, password, email and customer number. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_LoginCredentials.h"


NATIVE(jstring, login_LoginCredentials_a)(JNIEnv *env, jobject self) { return get_obj(env, self, "username", STR); }
NATIVE(jstring, login_LoginCredentials_b)(JNIEnv *env, jobject self) { return get_obj(env, self, "password", STR); }
NATIVE(jstring, login_LoginCredentials_c)(JNIEnv *env, jobject self) { return get_obj(env, self, "email", STR); }
NATIVE(jstring, login_LoginCredentials_d)(JNIEnv *env, jobject self) { return get_obj(env, self, "token", STR); }
NATIVE(void, login_LoginCredentials_e)(JNIEnv *env, jobject self, jstring v) { set_obj(env, self, "username", STR, v); }
NATIVE(void, login_LoginCredentials_f)(JNIEnv *env, jobject self, jstring v) { set_obj(env, self, "password", STR, v); }
NATIVE(void, login_LoginCredentials_g)(JNIEnv *env, jobject self, jstring v) { set_obj(env, self, "email", STR, v); }
NATIVE(void, login_LoginCredentials_h)(JNIEnv *env, jobject self, jstring v) { set_obj(env, self, "token", STR, v); }
