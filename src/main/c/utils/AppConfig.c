/* com.garrinor.gtpl.utils.AppConfig: the app's settings and the signed-in state. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_utils_AppConfig.h"

#define APP_CONFIG "com/garrinor/gtpl/utils/AppConfig"

/* Signed in? */
NATIVE(jboolean, utils_AppConfig_c)(JNIEnv *env, jclass cls) {
    return get_static_bool(env, APP_CONFIG, "loggedIn");
}

NATIVE(jobject, utils_AppConfig_g)(JNIEnv *env, jclass cls) {
    return get_static_obj(env, APP_CONFIG, "session", "Lcom/garrinor/gtpl/model/Session;");
}

NATIVE(void, utils_AppConfig_l)(JNIEnv *env, jclass cls, jboolean value) {
    set_static_bool(env, APP_CONFIG, "loggedIn", value);
}

NATIVE(jobject, utils_AppConfig_e)(JNIEnv *env, jclass cls) {
    return get_static_obj(env, APP_CONFIG, "customer", "Lcom/garrinor/gtpl/model/Customer;");
}

NATIVE(void, utils_AppConfig_n)(JNIEnv *env, jclass cls, jobject customer) {
    set_static_obj(env, APP_CONFIG, "customer", "Lcom/garrinor/gtpl/model/Customer;", customer);
}

/* The password rule */
NATIVE(jstring, utils_AppConfig_k)(JNIEnv *env, jclass cls) {
    return get_static_obj(env, APP_CONFIG, "passwordPattern", "Ljava/lang/String;");
}

/* "BB" for a broadband user, "CATV" for cable TV */
NATIVE(jstring, utils_AppConfig_getUserType)(JNIEnv *env, jclass cls) {
    return get_static_obj(env, APP_CONFIG, "userType", "Ljava/lang/String;");
}

/* The chosen account's number */
NATIVE(jstring, utils_AppConfig_getAccountNo)(JNIEnv *env, jclass cls) {
    return get_static_obj(env, APP_CONFIG, "accountId", "Ljava/lang/String;");
}

NATIVE(void, utils_AppConfig_setAccountNo)(JNIEnv *env, jclass cls, jstring value) {
    set_static_obj(env, APP_CONFIG, "accountId", "Ljava/lang/String;", value);
}

NATIVE(void, utils_AppConfig_setAccountTitle)(JNIEnv *env, jclass cls, jstring value) {
    set_static_obj(env, APP_CONFIG, "accountTitle", "Ljava/lang/String;", value);
}
