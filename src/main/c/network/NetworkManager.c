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

#define NM "com/garrinor/gtpl/network/NetworkManager"
#define J2 "k/a/e/j_2"
#define APP_CONFIG "com/garrinor/gtpl/utils/AppConfig"
#define SESSION "Lcom/garrinor/gtpl/model/Session;"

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
    if ((*env)->ExceptionCheck(env)) return error_text(env);
    jobject result = call_obj(env, envelope, "getResponse", "()" OBJ);
    if ((*env)->ExceptionCheck(env)) return error_text(env);
    return result;
}

static jobject new_body(JNIEnv *env, jobject manager, const char *operation) {
    return new_obj(env, J2, "(" STR STR ")V", get_obj(env, manager, "namespace", STR), jstr(env, operation));
}

static void add(JNIEnv *env, jobject body, const char *name, jobject value) {
    call_obj(env, body, "addProperty", "(" STR OBJ ")L" J2 ";", jstr(env, name), value);
}

static int is_rows(JNIEnv *env, jobject result) {
    return result != NULL && (*env)->IsInstanceOf(env, result, (*env)->FindClass(env, J2));
}

static jstring text_of(JNIEnv *env, jobject result) {
    return result ? call_obj(env, result, "toString", "()" STR) : jstr(env, "ERROR: no answer");
}

static jobject first_row(JNIEnv *env, jobject result) {
    if (!is_rows(env, result) || call_int(env, result, "getPropertyCount", "()I") == 0) return NULL;
    return call_obj(env, result, "getProperty", "(I)" OBJ, 0);
}

static jstring field_of(JNIEnv *env, jobject row, const char *key) {
    return call_static_obj(env, "com/garrinor/gtpl/utils/ActivityUtils", "h", "(L" J2 ";" STR STR ")" STR,
                           row, jstr(env, key), jstr(env, ""));
}

static void keep_session(JNIEnv *env, jobject manager, jobject session) {
    jobject context = get_obj(env, manager, "context", CTX);
    jobject prefs = call_obj(env, context, "getSharedPreferences", "(" STR "I)Landroid/content/SharedPreferences;",
                             jstr(env, "session"), 0);
    jobject editor = call_obj(env, prefs, "edit", "()Landroid/content/SharedPreferences$Editor;");
    const char *put = "(" STR STR ")Landroid/content/SharedPreferences$Editor;";
    call_obj(env, editor, "putBoolean", "(" STR "Z)Landroid/content/SharedPreferences$Editor;", jstr(env, "logged_in"), JNI_TRUE);
    call_obj(env, editor, "putString", put, jstr(env, "username"), get_obj(env, session, "username", STR));
    call_obj(env, editor, "putString", put, jstr(env, "password"), get_obj(env, session, "password", STR));
    call_obj(env, editor, "putString", put, jstr(env, "session_id"), get_obj(env, session, "sessionId", STR));
    call_obj(env, editor, "putString", put, jstr(env, "user_type"), get_static_obj(env, APP_CONFIG, "userType", STR));
    call_void(env, editor, "apply", "()V");
}

static jobject outer(JNIEnv *env, jobject callable) {
    return get_obj(env, callable, "this$0", "L" NM ";");
}

static jobject session(JNIEnv *env) {
    return call_static_obj(env, APP_CONFIG, "g", "()" SESSION);
}

static void keep_customer(JNIEnv *env, jobject row) {
    jobject customer = new_obj(env, "com/garrinor/gtpl/model/Customer", "(L" J2 ";)V", row);
    call_static_void(env, APP_CONFIG, "n", "(Lcom/garrinor/gtpl/model/Customer;)V", customer);
}

NATIVE(void, network_NetworkManager_f)(JNIEnv *env, jobject self, jobject action, jboolean show, jboolean dismiss_self, jobject callback) {
    jobject hud = NULL;
    if (show) {
        hud = show_hud(env, get_obj(env, self, "context", CTX));
    }
    jobject task = new_obj(env, "com/garrinor/gtpl/network/CallableTask",
                           "(Ljava/util/concurrent/Callable;" HUD "L" NM ";" F1 "Z)V",
                           action, hud, self, callback, show);
    call_void(env, get_obj(env, self, "executor", "Ljava/util/concurrent/ExecutorService;"), "execute", "(Ljava/lang/Runnable;)V", task);
}

NATIVE(void, network_NetworkManager_k)(JNIEnv *env, jclass cls, jobject action, jobject hud,
                                                                      jobject manager, jobject callback, jboolean show) {
    jobject result = call_obj(env, action, "call", "()" OBJ);
    if ((*env)->ExceptionCheck(env)) result = error_text(env);
    if (show && hud != NULL) dialog_dismiss(env, hud);
    jobject task = new_obj(env, "com/garrinor/gtpl/network/CallbackTask",
                           "(L" NM ";" OBJ F1 "Z)V", manager, result, callback, show);
    call_bool(env, get_obj(env, manager, "handler", "Landroid/os/Handler;"), "post", "(Ljava/lang/Runnable;)Z", task);
}

NATIVE(void, network_NetworkManager_l)(JNIEnv *env, jclass cls, jobject manager, jobject payload, jobject callback, jboolean show) {
    if (callback != NULL) call_obj(env, callback, "invoke", "(" OBJ ")" OBJ, payload);
}

NATIVE(jstring, network_NetworkManager_n)(JNIEnv *env, jobject self, jstring action, jobject body, jstring tag) {
    char *operation = cstr(env, action);
    jobject result = soap(env, self, operation, body);
    free(operation);
    return text_of(env, result);
}

NATIVE(jobject, network_NetworkManager_m)(JNIEnv *env, jobject self, jstring action, jobject body, jstring tag) {
    char *operation = cstr(env, action);
    jobject result = soap(env, self, operation, body);
    free(operation);
    return is_rows(env, result) ? result : NULL;
}

NATIVE(jstring, network_NetworkManager_00024LoginCallable_a)(JNIEnv *env, jobject self) {
    jobject manager = outer(env, self);
    jobject username = get_obj(env, self, "username", STR), password = get_obj(env, self, "password", STR);
    jobject body = new_body(env, manager, "Login");
    add(env, body, "UserName", username);
    add(env, body, "Password", password);
    jobject result = soap(env, manager, "Login", body);
    jobject row = first_row(env, result);
    if (row == NULL) return text_of(env, result);
    keep_customer(env, row);
    set_static_obj(env, APP_CONFIG, "userType", STR, field_of(env, row, "USER_TYPE"));
    jobject kept = session(env);
    call_void(env, kept, "a", "(" STR STR STR ")V", username, password, field_of(env, row, "USER_SESSION"));
    call_static_void(env, APP_CONFIG, "l", "(Z)V", JNI_TRUE);
    keep_session(env, manager, kept);
    return jstr(env, "SUCCESS");
}

NATIVE(jobject, network_NetworkManager_00024LoginCallable_call)(JNIEnv *env, jobject self) {
    return Java_com_garrinor_gtpl_network_NetworkManager_00024LoginCallable_a(env, self);
}

NATIVE(jstring, network_NetworkManager_00024GetUserCallable_a)(JNIEnv *env, jobject self) {
    jobject manager = outer(env, self);
    jobject body = new_body(env, manager, "GetUser");
    add(env, body, "UserName", get_obj(env, self, "username", STR));
    jobject result = soap(env, manager, "GetUser", body);
    jobject row = first_row(env, result);
    if (row == NULL) return text_of(env, result);
    keep_customer(env, row);
    return jstr(env, "SUCCESS");
}

NATIVE(jobject, network_NetworkManager_00024GetUserCallable_call)(JNIEnv *env, jobject self) {
    return Java_com_garrinor_gtpl_network_NetworkManager_00024GetUserCallable_a(env, self);
}

NATIVE(jstring, network_NetworkManager_00024RegisterCallable_a)(JNIEnv *env, jobject self) {
    jobject manager = outer(env, self);
    jobject vars = get_obj(env, self, "regVars", "Lcom/garrinor/gtpl/login/LoginCredentials;");
    jobject body = new_body(env, manager, "Register");
    add(env, body, "CustomerNo", call_obj(env, vars, "d", "()" STR));
    add(env, body, "UserName", call_obj(env, vars, "a", "()" STR));
    add(env, body, "Password", call_obj(env, vars, "b", "()" STR));
    add(env, body, "Email", call_obj(env, vars, "c", "()" STR));
    return text_of(env, soap(env, manager, "Register", body));
}

NATIVE(jobject, network_NetworkManager_00024RegisterCallable_call)(JNIEnv *env, jobject self) {
    return Java_com_garrinor_gtpl_network_NetworkManager_00024RegisterCallable_a(env, self);
}

NATIVE(jstring, network_NetworkManager_00024SessionCallable_a)(JNIEnv *env, jobject self) {
    jobject manager = outer(env, self);
    jobject vars = get_obj(env, self, "vars", "Lcom/garrinor/gtpl/screens/SubscriptionDetails;");
    jobject body = new_body(env, manager, "NewConnection");
    add(env, body, "Name", call_obj(env, vars, "a", "()" STR));
    add(env, body, "Mobile", call_obj(env, vars, "b", "()" STR));
    add(env, body, "Address", call_obj(env, vars, "c", "()" STR));
    return text_of(env, soap(env, manager, "NewConnection", body));
}

NATIVE(jobject, network_NetworkManager_00024SessionCallable_call)(JNIEnv *env, jobject self) {
    return Java_com_garrinor_gtpl_network_NetworkManager_00024SessionCallable_a(env, self);
}

NATIVE(jstring, network_NetworkManager_00024ChangePasswordCallable_a)(JNIEnv *env, jobject self) {
    jobject manager = outer(env, self);
    jobject kept = session(env);
    jobject password = get_obj(env, self, "newPassword", STR);
    jobject body = new_body(env, manager, "ChangePassword");
    add(env, body, "UserName", get_obj(env, kept, "username", STR));
    add(env, body, "OldPassword", get_obj(env, kept, "password", STR));
    add(env, body, "NewPassword", password);
    jstring text = text_of(env, soap(env, manager, "ChangePassword", body));
    char *answer = cstr(env, text);
    if (strcmp(answer, "SUCCESS") == 0) {
        call_void(env, kept, "i", "(" STR ")V", password);
        keep_session(env, manager, kept);
    }
    free(answer);
    return text;
}

NATIVE(jobject, network_NetworkManager_00024ChangePasswordCallable_call)(JNIEnv *env, jobject self) {
    return Java_com_garrinor_gtpl_network_NetworkManager_00024ChangePasswordCallable_a(env, self);
}

NATIVE(jstring, network_NetworkManager_00024AccountCallable_a)(JNIEnv *env, jobject self) {
    jobject manager = outer(env, self);
    jobject body = new_body(env, manager, "GetAccount");
    add(env, body, "AcctNo", get_obj(env, self, "account", STR));
    jobject result = soap(env, manager, "GetAccount", body);
    jobject row = first_row(env, result);
    return row ? field_of(env, row, "CUST_NAME") : text_of(env, result);
}

NATIVE(jobject, network_NetworkManager_00024AccountCallable_call)(JNIEnv *env, jobject self) {
    return Java_com_garrinor_gtpl_network_NetworkManager_00024AccountCallable_a(env, self);
}

NATIVE(jstring, network_NetworkManager_00024GetAccountCallable_a)(JNIEnv *env, jobject self) {
    jobject manager = outer(env, self);
    jobject body = new_body(env, manager, "GetUser");
    add(env, body, "UserName", get_obj(env, self, "username", STR));
    jobject result = soap(env, manager, "GetUser", body);
    jobject row = first_row(env, result);
    return row ? field_of(env, row, "MOBILE_NO") : text_of(env, result);
}

NATIVE(jobject, network_NetworkManager_00024GetAccountCallable_call)(JNIEnv *env, jobject self) {
    return Java_com_garrinor_gtpl_network_NetworkManager_00024GetAccountCallable_a(env, self);
}

NATIVE(jobject, network_NetworkManager_00024CheckUserCallable_a)(JNIEnv *env, jobject self) {
    jobject manager = outer(env, self);
    jobject body = new_body(env, manager, "CheckUser");
    add(env, body, "UserName", get_obj(env, self, "userId", STR));
    char *answer = cstr(env, text_of(env, soap(env, manager, "CheckUser", body)));
    jboolean free_name = strcmp(answer, "AVAILABLE") == 0;
    free(answer);
    return call_static_obj(env, "java/lang/Boolean", "valueOf", "(Z)Ljava/lang/Boolean;", free_name);
}

NATIVE(jobject, network_NetworkManager_00024CheckUserCallable_call)(JNIEnv *env, jobject self) {
    return Java_com_garrinor_gtpl_network_NetworkManager_00024CheckUserCallable_a(env, self);
}

NATIVE(jstring, network_NetworkManager_00024StatusCallable_a)(JNIEnv *env, jobject self) {
    jobject manager = outer(env, self);
    jobject body = new_body(env, manager, "Status");
    add(env, body, "SessionId", get_obj(env, session(env), "sessionId", STR));
    return text_of(env, soap(env, manager, "Status", body));
}

NATIVE(jobject, network_NetworkManager_00024StatusCallable_call)(JNIEnv *env, jobject self) {
    return Java_com_garrinor_gtpl_network_NetworkManager_00024StatusCallable_a(env, self);
}
