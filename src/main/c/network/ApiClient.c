/* ApiClient: the account's service tasks. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_network_ApiClient.h"
#include "com_garrinor_gtpl_network_ApiClient_AccountTask.h"

#define CLIENT "Lcom/garrinor/gtpl/network/ApiClient;"
#define J2 "k/a/e/j_2"

static jobject rows(JNIEnv *env, jobject client, const char *operation, const char *param, jobject value) {
    jobject manager = new_obj(env, "com/garrinor/gtpl/network/NetworkManager", "(" CTX ")V",
                              get_obj(env, client, "context", CTX));
    jobject body = new_obj(env, J2, "(" STR STR ")V", get_obj(env, client, "namespace", STR), jstr(env, operation));
    call_obj(env, body, "addProperty", "(" STR OBJ ")L" J2 ";", jstr(env, param), value);
    return call_obj(env, manager, "m", "(" STR "L" J2 ";" STR ")L" J2 ";", jstr(env, operation), body, jstr(env, "api"));
}

JNIEXPORT jobject JNICALL Java_com_garrinor_gtpl_network_ApiClient_a(JNIEnv *env, jclass cls, jobject client) {
    return get_obj(env, client, "context", CTX);
}

JNIEXPORT jobject JNICALL Java_com_garrinor_gtpl_network_ApiClient_00024AccountTask_doInBackground(JNIEnv *env, jobject self, jobjectArray params) {
    return rows(env, get_obj(env, self, "this$0", CLIENT), "GetAccount", "AcctNo", get_obj(env, self, "acctNo", STR));
}

JNIEXPORT void JNICALL Java_com_garrinor_gtpl_network_ApiClient_00024AccountTask_onPostExecute(JNIEnv *env, jobject self, jobject result) {
    call_void(env, self, "a", "(L" J2 ";)V", result);
}

JNIEXPORT void JNICALL Java_com_garrinor_gtpl_network_ApiClient_00024AccountTask_a(JNIEnv *env, jobject self, jobject response) {
    call_super_void(env, self, "com/garrinor/gtpl/network/BaseUserTask", "a", "(L" J2 ";)V", response);
    jobject customers = new_obj(env, "java/util/ArrayList", "()V");
    jint count = response ? call_int(env, response, "getPropertyCount", "()I") : 0;
    for (jint i = 0; i < count; i++) {
        jobject row = call_obj(env, response, "getProperty", "(I)" OBJ, i);
        call_bool(env, customers, "add", "(" OBJ ")Z", new_obj(env, "com/garrinor/gtpl/model/Customer", "(L" J2 ";)V", row));
    }
    call_obj(env, get_obj(env, self, "callback", F1), "invoke", "(" OBJ ")" OBJ, customers);
}

#include "com_garrinor_gtpl_network_ApiClient_AccountListTask.h"
#include "com_garrinor_gtpl_network_ApiClient_DeviceListTask.h"

static jobject account_rows(JNIEnv *env, jobject task, const char *operation) {
    return rows(env, get_obj(env, task, "this$0", CLIENT), operation, "AcctNo",
                call_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "getAccountNo", "()" STR));
}

static void subscriptions(JNIEnv *env, jobject task, jobject response, const char *fill) {
    call_super_void(env, task, "com/garrinor/gtpl/network/BaseUserTask", "a", "(L" J2 ";)V", response);
    jobject list = new_obj(env, "java/util/ArrayList", "()V");
    jint count = response ? call_int(env, response, "getPropertyCount", "()I") : 0;
    for (jint i = 0; i < count; i++) {
        jobject item = new_obj(env, "com/garrinor/gtpl/model/Subscription", "()V");
        call_void(env, item, fill, "(L" J2 ";)V", call_obj(env, response, "getProperty", "(I)" OBJ, i));
        call_bool(env, list, "add", "(" OBJ ")Z", item);
    }
    call_obj(env, get_obj(env, task, "callback", F1), "invoke", "(" OBJ ")" OBJ, list);
}

JNIEXPORT jobject JNICALL Java_com_garrinor_gtpl_network_ApiClient_00024AccountListTask_doInBackground(JNIEnv *env, jobject self, jobjectArray params) {
    return account_rows(env, self, "GetSubscriptions");
}

JNIEXPORT void JNICALL Java_com_garrinor_gtpl_network_ApiClient_00024AccountListTask_a(JNIEnv *env, jobject self, jobject response) {
    subscriptions(env, self, response, "h");
}

JNIEXPORT void JNICALL Java_com_garrinor_gtpl_network_ApiClient_00024AccountListTask_onPostExecute(JNIEnv *env, jobject self, jobject result) {
    Java_com_garrinor_gtpl_network_ApiClient_00024AccountListTask_a(env, self, result);
}

JNIEXPORT jobject JNICALL Java_com_garrinor_gtpl_network_ApiClient_00024DeviceListTask_doInBackground(JNIEnv *env, jobject self, jobjectArray params) {
    return account_rows(env, self, "GetDevices");
}

JNIEXPORT void JNICALL Java_com_garrinor_gtpl_network_ApiClient_00024DeviceListTask_a(JNIEnv *env, jobject self, jobject response) {
    subscriptions(env, self, response, "i");
}

JNIEXPORT void JNICALL Java_com_garrinor_gtpl_network_ApiClient_00024DeviceListTask_onPostExecute(JNIEnv *env, jobject self, jobject result) {
    Java_com_garrinor_gtpl_network_ApiClient_00024DeviceListTask_a(env, self, result);
}

#include "com_garrinor_gtpl_network_ApiClient_ProfileTask.h"
#include "com_garrinor_gtpl_network_ApiClient_DateRangeTask.h"
#include "com_garrinor_gtpl_network_ApiClient_MacTask.h"

#define USAGE_INVOKE "(" OBJ ")" OBJ

static jobject usage_account(JNIEnv *env) {
    return call_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "getAccountNo", "()" STR);
}

static jobject usage_body(JNIEnv *env, jobject client, const char *operation) {
    return new_obj(env, J2, "(" STR STR ")V", get_obj(env, client, "namespace", STR), jstr(env, operation));
}

static void usage_add(JNIEnv *env, jobject body, const char *name, jobject value) {
    call_obj(env, body, "addProperty", "(" STR OBJ ")L" J2 ";", jstr(env, name), value);
}

static jobject usage_manager(JNIEnv *env, jobject client) {
    return new_obj(env, "com/garrinor/gtpl/network/NetworkManager", "(" CTX ")V",
                   get_obj(env, client, "context", CTX));
}

JNIEXPORT jobject JNICALL Java_com_garrinor_gtpl_network_ApiClient_00024ProfileTask_doInBackground(JNIEnv *env, jobject self, jobjectArray params) {
    return rows(env, get_obj(env, self, "this$0", CLIENT), "GetUsage", "AcctNo", usage_account(env));
}

JNIEXPORT void JNICALL Java_com_garrinor_gtpl_network_ApiClient_00024ProfileTask_onPostExecute(JNIEnv *env, jobject self, jobject result) {
    call_void(env, self, "a", "(L" J2 ";)V", result);
}

JNIEXPORT void JNICALL Java_com_garrinor_gtpl_network_ApiClient_00024ProfileTask_a(JNIEnv *env, jobject self, jobject response) {
    call_super_void(env, self, "com/garrinor/gtpl/network/BaseUserTask", "a", "(L" J2 ";)V", response);
    jobject info = NULL;
    if (response != NULL && call_int(env, response, "getPropertyCount", "()I") > 0) {
        info = new_obj(env, "com/garrinor/gtpl/usage/UsageInfo", "(L" J2 ";)V", call_obj(env, response, "getProperty", "(I)" OBJ, 0));
    }
    call_obj(env, get_obj(env, self, "callback", F1), "invoke", USAGE_INVOKE, info);
}

JNIEXPORT jobject JNICALL Java_com_garrinor_gtpl_network_ApiClient_00024DateRangeTask_doInBackground(JNIEnv *env, jobject self, jobjectArray params) {
    jobject client = get_obj(env, self, "this$0", CLIENT);
    jobject body = usage_body(env, client, "GetSessions");
    usage_add(env, body, "AcctNo", usage_account(env));
    usage_add(env, body, "FromDate", get_obj(env, self, "fromDate", STR));
    usage_add(env, body, "ToDate", get_obj(env, self, "toDate", STR));
    return call_obj(env, usage_manager(env, client), "m", "(" STR "L" J2 ";" STR ")L" J2 ";", jstr(env, "GetSessions"), body, jstr(env, "api"));
}

JNIEXPORT void JNICALL Java_com_garrinor_gtpl_network_ApiClient_00024DateRangeTask_onPostExecute(JNIEnv *env, jobject self, jobject result) {
    call_void(env, self, "a", "(L" J2 ";)V", result);
}

JNIEXPORT void JNICALL Java_com_garrinor_gtpl_network_ApiClient_00024DateRangeTask_a(JNIEnv *env, jobject self, jobject response) {
    call_super_void(env, self, "com/garrinor/gtpl/network/BaseUserTask", "a", "(L" J2 ";)V", response);
    jobject sessions = new_obj(env, "java/util/ArrayList", "()V");
    jint count = response ? call_int(env, response, "getPropertyCount", "()I") : 0;
    for (jint i = 0; i < count; i++) {
        jobject row = call_obj(env, response, "getProperty", "(I)" OBJ, i);
        call_bool(env, sessions, "add", "(" OBJ ")Z", new_obj(env, "com/garrinor/gtpl/model/UsageSession", "(L" J2 ";)V", row));
    }
    call_obj(env, get_obj(env, self, "callback", F1), "invoke", USAGE_INVOKE, sessions);
}

JNIEXPORT jobject JNICALL Java_com_garrinor_gtpl_network_ApiClient_00024MacTask_doInBackground(JNIEnv *env, jobject self, jobjectArray params) {
    jobject client = get_obj(env, self, "this$0", CLIENT);
    jobject body = usage_body(env, client, "UpdateMac");
    usage_add(env, body, "UserId", get_obj(env, self, "userId", STR));
    usage_add(env, body, "Mac", get_obj(env, self, "macs", STR));
    return call_obj(env, usage_manager(env, client), "n", "(" STR "L" J2 ";" STR ")" STR, jstr(env, "UpdateMac"), body, jstr(env, "api"));
}

JNIEXPORT void JNICALL Java_com_garrinor_gtpl_network_ApiClient_00024MacTask_onPostExecute(JNIEnv *env, jobject self, jobject result) {
    call_void(env, self, "a", "(" STR ")V", result);
}

JNIEXPORT void JNICALL Java_com_garrinor_gtpl_network_ApiClient_00024MacTask_a(JNIEnv *env, jobject self, jstring response) {
    call_super_void(env, self, "com/garrinor/gtpl/network/BaseStringTask", "a", "(" STR ")V", response);
    call_obj(env, get_obj(env, self, "callback", F1), "invoke", USAGE_INVOKE, response);
}
