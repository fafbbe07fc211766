/* NetworkManager: runs service calls on its single worker thread and hands their results to the main ... */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#include "../jni_util.h"
#include "com_garrinor_gtpl_network_NetworkManager.h"
#include "com_garrinor_gtpl_network_NetworkManager_LoginCallable.h"
#include "com_garrinor_gtpl_network_NetworkManager_GetUserCallable.h"
#include "com_garrinor_gtpl_network_NetworkManager_RegisterCallable.h"
#include "com_garrinor_gtpl_network_NetworkManager_SessionCallable.h"
#include "com_garrinor_gtpl_network_NetworkManager_ChangePasswordCallable.h"
#include "com_garrinor_gtpl_network_NetworkManager_AccountCallable.h"
#include "com_garrinor_gtpl_network_NetworkManager_GetAccountCallable.h"
#include "com_garrinor_gtpl_network_NetworkManager_CheckUserCallable.h"
#include "com_garrinor_gtpl_network_NetworkManager_StatusCallable.h"

#define PKG "com/garrinor/gtpl/"
#define NM PKG "network/NetworkManager"
#define APP_CONFIG PKG "utils/AppConfig"
#define EDITOR "Landroid/content/SharedPreferences$Editor;"

static jstring error_text(JNIEnv *env) {
    jthrowable error = (*env)->ExceptionOccurred(env);
    (*env)->ExceptionClear(env);
    jstring message = error ? call_obj(env, error, "toString", "()" STR) : NULL;
    char *text = cstr(env, message);
    char buffer[512];
    snprintf(buffer, sizeof buffer, "ERROR: %s", text ? text : "no answer");
    free(text);
    return jstr(env, buffer);
}

static jobject soap(JNIEnv *env, jobject manager, const char *operation, jobject body) {
    jobject envelope = new_obj(env, "org/ksoap2/serialization/SoapSerializationEnvelope", "(I)V", 110);
    set_bool(env, envelope, "dotNet", JNI_TRUE);
    call_void(env, envelope, "setOutputSoapObject", "(" OBJ ")V", body);
    jobject url = service_url(env, get_obj(env, manager, "baseUrl", STR));
    jobject transport = new_obj(env, "org/ksoap2/transport/HttpTransportSE", "(" STR ")V", url);
    char action[128];
    char *ns = cstr(env, get_obj(env, manager, "namespace", STR));
    snprintf(action, sizeof action, "%s%s", ns, operation);
    free(ns);
    call_void(env, transport, "call", "(" STR "Lorg/ksoap2/SoapEnvelope;)V", jstr(env, action), envelope);
    jobject result = (*env)->ExceptionCheck(env) ? NULL : call_obj(env, envelope, "getResponse", "()" OBJ);
    return (*env)->ExceptionCheck(env) ? error_text(env) : result;
}

static jobject soap_named(JNIEnv *env, jobject manager, jstring action, jobject body) {
    char *operation = cstr(env, action);
    jobject result = soap(env, manager, operation, body);
    free(operation);
    return result;
}

static jobject new_body(JNIEnv *env, jobject manager, const char *operation) {
    return new_obj(env, SOAP_OBJECT, "(" STR STR ")V", get_obj(env, manager, "namespace", STR), jstr(env, operation));
}

static int is_rows(JNIEnv *env, jobject result) {
    return result != NULL && (*env)->IsInstanceOf(env, result, (*env)->FindClass(env, SOAP_OBJECT));
}

static jstring text_of(JNIEnv *env, jobject result) {
    return result ? call_obj(env, result, "toString", "()" STR) : jstr(env, "ERROR: no answer");
}

static jobject first_row(JNIEnv *env, jobject result) {
    if (!is_rows(env, result) || call_int(env, result, "getPropertyCount", "()I") == 0) return NULL;
    return call_obj(env, result, "getProperty", "(I)" OBJ, 0);
}

static void put(JNIEnv *env, jobject editor, const char *key, jobject value) {
    call_obj(env, editor, "putString", "(" STR STR ")" EDITOR, jstr(env, key), value);
}

static void keep_session(JNIEnv *env, jobject manager, jobject session) {
    jobject editor = call_obj(env, session_prefs(env, get_obj(env, manager, "context", CTX)), "edit", "()" EDITOR);
    call_obj(env, editor, "putBoolean", "(" STR "Z)" EDITOR, jstr(env, "logged_in"), JNI_TRUE);
    put(env, editor, "username", get_obj(env, session, "username", STR));
    put(env, editor, "password", get_obj(env, session, "password", STR));
    put(env, editor, "session_id", get_obj(env, session, "sessionId", STR));
    put(env, editor, "user_type", get_static_obj(env, APP_CONFIG, "userType", STR));
    call_void(env, editor, "apply", "()V");
}

static jobject outer(JNIEnv *env, jobject callable) {
    return get_obj(env, callable, "this$0", "L" NM ";");
}

static jobject ask(JNIEnv *env, jobject manager, const char *operation, const char *key, jobject value) {
    jobject body = new_body(env, manager, operation);
    soap_add(env, body, key, value);
    return soap(env, manager, operation, body);
}

static jstring lookup(JNIEnv *env, jobject self, const char *operation, const char *key, const char *name, const char *field) {
    jobject result = ask(env, outer(env, self), operation, key, get_obj(env, self, name, STR));
    jobject row = first_row(env, result);
    return row ? row_text(env, row, field) : text_of(env, result);
}

/* The operation with the getters' values of self.<field> as the keys, answered as text. */
static jstring send_vars(JNIEnv *env, jobject self, const char *field, const char *type, const char *operation, const char **getters,
                         const char **keys) {
    jobject manager = outer(env, self);
    jobject vars = get_obj(env, self, field, type);
    jobject body = new_body(env, manager, operation);
    for (int i = 0; getters[i]; i++) soap_add(env, body, keys[i], call_obj(env, vars, getters[i], "()" STR));
    return text_of(env, soap(env, manager, operation, body));
}

/* AppConfig.setCustomer(new Customer(row)); also MainActivity's */
void keep_customer(JNIEnv *env, jobject row) {
    jobject customer = new_obj(env, PKG "model/Customer", "(L" SOAP_OBJECT ";)V", row);
    call_static_void(env, APP_CONFIG, "setCustomer", "(L" PKG "model/Customer;)V", customer);
}

NATIVE(void, network_NetworkManager_submit)(JNIEnv *env, jobject self, jobject action, jboolean show, jboolean dismiss_self, jobject callback) {
    jobject hud = show ? show_hud(env, get_obj(env, self, "context", CTX)) : NULL;
    jobject task = new_obj(env, PKG "network/CallableTask", "(Ljava/util/concurrent/Callable;" HUD "L" NM ";" F1 "Z)V",
                           action, hud, self, callback, show);
    call_void(env, get_obj(env, self, "executor", "Ljava/util/concurrent/ExecutorService;"), "execute", "(Ljava/lang/Runnable;)V", task);
}

NATIVE(void, network_NetworkManager_runJob)(JNIEnv *env, jclass cls, jobject action, jobject hud, jobject manager, jobject callback, jboolean show) {
    jobject result = call_obj(env, action, "call", "()" OBJ);
    if ((*env)->ExceptionCheck(env)) result = error_text(env);
    if (show && hud != NULL) dialog_dismiss(env, hud);
    jobject task = new_obj(env, PKG "network/CallbackTask", "(L" NM ";" OBJ F1 "Z)V", manager, result, callback, show);
    call_bool(env, get_obj(env, manager, "handler", "Landroid/os/Handler;"), "post", "(Ljava/lang/Runnable;)Z", task);
}

NATIVE(void, network_NetworkManager_deliverResult)(JNIEnv *env, jclass cls, jobject manager, jobject payload, jobject callback, jboolean show) {
    if (callback != NULL) call_obj(env, callback, "invoke", "(" OBJ ")" OBJ, payload);
}

NATIVE(jstring, network_NetworkManager_requestText)(JNIEnv *env, jobject self, jstring action, jobject body, jstring tag) {
    return text_of(env, soap_named(env, self, action, body));
}

NATIVE(jobject, network_NetworkManager_requestRows)(JNIEnv *env, jobject self, jstring action, jobject body, jstring tag) {
    jobject result = soap_named(env, self, action, body);
    return is_rows(env, result) ? result : NULL;
}

NATIVE(jobject, network_NetworkManager_00024LoginCallable_call)(JNIEnv *env, jobject self) {
    jobject manager = outer(env, self);
    jobject username = get_obj(env, self, "username", STR), password = get_obj(env, self, "password", STR);
    jobject body = new_body(env, manager, "Login");
    soap_add(env, body, "UserName", username);
    soap_add(env, body, "Password", password);
    jobject result = soap(env, manager, "Login", body);
    jobject row = first_row(env, result);
    if (row == NULL) return text_of(env, result);
    keep_customer(env, row);
    set_static_obj(env, APP_CONFIG, "userType", STR, row_text(env, row, "USER_TYPE"));
    jobject kept = app_session(env);
    call_void(env, kept, "setCredentials", "(" STR STR STR ")V", username, password, row_text(env, row, "USER_SESSION"));
    call_static_void(env, APP_CONFIG, "setLoggedIn", "(Z)V", JNI_TRUE);
    keep_session(env, manager, kept);
    return jstr(env, "SUCCESS");
}

NATIVE(jobject, network_NetworkManager_00024GetUserCallable_call)(JNIEnv *env, jobject self) {
    jobject result = ask(env, outer(env, self), "GetUser", "UserName", get_obj(env, self, "username", STR));
    jobject row = first_row(env, result);
    if (row == NULL) return text_of(env, result);
    keep_customer(env, row);
    return jstr(env, "SUCCESS");
}

NATIVE(jobject, network_NetworkManager_00024RegisterCallable_call)(JNIEnv *env, jobject self) {
    return send_vars(env, self, "regVars", "L" PKG "login/LoginCredentials;", "Register",
                     (const char *[]) {"getToken", "getUsername", "getPassword", "getEmail", NULL},
                     (const char *[]) {"CustomerNo", "UserName", "Password", "Email"});
}

NATIVE(jobject, network_NetworkManager_00024SessionCallable_call)(JNIEnv *env, jobject self) {
    return send_vars(env, self, "vars", "L" PKG "screens/SubscriptionDetails;", "NewConnection",
                     (const char *[]) {"getFirstText", "getSecondText", "getThirdText", NULL},
                     (const char *[]) {"Name", "Mobile", "Address"});
}

NATIVE(jobject, network_NetworkManager_00024ChangePasswordCallable_call)(JNIEnv *env, jobject self) {
    jobject manager = outer(env, self);
    jobject kept = app_session(env);
    jobject password = get_obj(env, self, "newPassword", STR);
    jobject body = new_body(env, manager, "ChangePassword");
    soap_add(env, body, "UserName", get_obj(env, kept, "username", STR));
    soap_add(env, body, "OldPassword", get_obj(env, kept, "password", STR));
    soap_add(env, body, "NewPassword", password);
    jstring text = text_of(env, soap(env, manager, "ChangePassword", body));
    char *answer = cstr(env, text);
    if (strcmp(answer, "SUCCESS") == 0) {
        call_void(env, kept, "setPassword", "(" STR ")V", password);
        keep_session(env, manager, kept);
    }
    free(answer);
    return text;
}

NATIVE(jobject, network_NetworkManager_00024AccountCallable_call)(JNIEnv *env, jobject self) {
    return lookup(env, self, "GetAccount", "AcctNo", "account", "CUST_NAME");
}

NATIVE(jobject, network_NetworkManager_00024GetAccountCallable_call)(JNIEnv *env, jobject self) {
    return lookup(env, self, "GetUser", "UserName", "username", "MOBILE_NO");
}

NATIVE(jobject, network_NetworkManager_00024CheckUserCallable_call)(JNIEnv *env, jobject self) {
    char *answer = cstr(env, text_of(env, ask(env, outer(env, self), "CheckUser", "UserName", get_obj(env, self, "userId", STR))));
    jboolean free_name = strcmp(answer, "AVAILABLE") == 0;
    free(answer);
    return call_static_obj(env, "java/lang/Boolean", "valueOf", "(Z)Ljava/lang/Boolean;", free_name);
}

NATIVE(jobject, network_NetworkManager_00024StatusCallable_call)(JNIEnv *env, jobject self) {
    return text_of(env, ask(env, outer(env, self), "Status", "SessionId", get_obj(env, app_session(env), "sessionId", STR)));
}
