/* AppConfig: the app's settings and the signed-in state. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_utils_AppConfig.h"

#define APP_CONFIG "com/garrinor/gtpl/utils/AppConfig"
#define CUSTOMER "Lcom/garrinor/gtpl/model/Customer;"

NATIVE(jboolean, utils_AppConfig_isLoggedIn)(JNIEnv *env, jclass cls) { return get_static_bool(env, APP_CONFIG, "loggedIn"); }
NATIVE(jobject, utils_AppConfig_getSession)(JNIEnv *env, jclass cls) {
    return get_static_obj(env, APP_CONFIG, "session", "Lcom/garrinor/gtpl/model/Session;");
}
NATIVE(void, utils_AppConfig_setLoggedIn)(JNIEnv *env, jclass cls, jboolean value) { set_static_bool(env, APP_CONFIG, "loggedIn", value); }
NATIVE(jobject, utils_AppConfig_getCustomer)(JNIEnv *env, jclass cls) { return get_static_obj(env, APP_CONFIG, "customer", CUSTOMER); }
NATIVE(void, utils_AppConfig_setCustomer)(JNIEnv *env, jclass cls, jobject customer) { set_static_obj(env, APP_CONFIG, "customer", CUSTOMER, customer); }
NATIVE(jstring, utils_AppConfig_getPasswordPattern)(JNIEnv *env, jclass cls) { return get_static_obj(env, APP_CONFIG, "passwordPattern", STR); }
NATIVE(jstring, utils_AppConfig_getUserType)(JNIEnv *env, jclass cls) { return get_static_obj(env, APP_CONFIG, "userType", STR); }
NATIVE(jstring, utils_AppConfig_getAccountNo)(JNIEnv *env, jclass cls) { return get_static_obj(env, APP_CONFIG, "accountId", STR); }
NATIVE(void, utils_AppConfig_setAccountNo)(JNIEnv *env, jclass cls, jstring value) { set_static_obj(env, APP_CONFIG, "accountId", STR, value); }
NATIVE(void, utils_AppConfig_setAccountTitle)(JNIEnv *env, jclass cls, jstring value) { set_static_obj(env, APP_CONFIG, "accountTitle", STR, value); }
