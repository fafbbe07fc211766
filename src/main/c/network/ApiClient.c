/* ApiClient: the account's service tasks. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_network_ApiClient.h"
#include "com_garrinor_gtpl_network_ApiClient_AccountTask.h"
#include "com_garrinor_gtpl_network_ApiClient_AccountListTask.h"
#include "com_garrinor_gtpl_network_ApiClient_DeviceListTask.h"
#include "com_garrinor_gtpl_network_ApiClient_ProfileTask.h"
#include "com_garrinor_gtpl_network_ApiClient_DateRangeTask.h"
#include "com_garrinor_gtpl_network_ApiClient_MacTask.h"

#define PKG "com/garrinor/gtpl/"
#define CLIENT "L" PKG "network/ApiClient;"
#define ROWS_SIG "(L" SOAP_OBJECT ";)V"

static jobject manager(JNIEnv *env, jobject client) {
    return new_obj(env, PKG "network/NetworkManager", "(" CTX ")V", get_obj(env, client, "context", CTX));
}

static jobject client_of(JNIEnv *env, jobject task) {
    return get_obj(env, task, "this$0", CLIENT);
}

static jobject account_no(JNIEnv *env) {
    return call_static_obj(env, PKG "utils/AppConfig", "getAccountNo", "()" STR);
}

static jobject rows(JNIEnv *env, jobject client, const char *operation, const char *param, jobject value) {
    return soap_request(env, get_obj(env, client, "context", CTX), "api", 1, operation, param, value, NULL, NULL);
}

static jobject account_rows(JNIEnv *env, jobject task, const char *operation) {
    return rows(env, client_of(env, task), operation, "AcctNo", account_no(env));
}

static void invoke(JNIEnv *env, jobject task, jobject value) {
    call_obj(env, get_obj(env, task, "callback", F1), "invoke", "(" OBJ ")" OBJ, value);
}

static void done(JNIEnv *env, jobject task, jobject response) {
    call_super_void(env, task, PKG "network/BaseUserTask", "onResult", ROWS_SIG, response);
}

/* super.onResult, then the callback gets a list of one cls a row: new cls(row), or new cls() filled by fill(row). */
static void row_list(JNIEnv *env, jobject task, jobject response, const char *cls, const char *fill) {
    done(env, task, response);
    jobject list = new_obj(env, "java/util/ArrayList", "()V");
    jint count = response ? call_int(env, response, "getPropertyCount", "()I") : 0;
    for (jint i = 0; i < count; i++) {
        jobject item = fill ? new_obj(env, cls, "()V") : NULL;
        jobject row = call_obj(env, response, "getProperty", "(I)" OBJ, i);
        if (fill) call_void(env, item, fill, ROWS_SIG, row);
        else item = new_obj(env, cls, ROWS_SIG, row);
        list_add(env, list, item);
    }
    invoke(env, task, list);
}

NATIVE(jobject, network_ApiClient_getContext)(JNIEnv *env, jclass cls, jobject client) {
    return get_obj(env, client, "context", CTX);
}

NATIVE(jobject, network_ApiClient_00024AccountTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return rows(env, client_of(env, self), "GetAccount", "AcctNo", get_obj(env, self, "acctNo", STR));
}

NATIVE(void, network_ApiClient_00024AccountTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    call_void(env, self, "onResult", ROWS_SIG, result);
}

NATIVE(void, network_ApiClient_00024AccountTask_onResult)(JNIEnv *env, jobject self, jobject response) {
    row_list(env, self, response, PKG "model/Customer", NULL);
}

NATIVE(jobject, network_ApiClient_00024AccountListTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return account_rows(env, self, "GetSubscriptions");
}

NATIVE(void, network_ApiClient_00024AccountListTask_onResult)(JNIEnv *env, jobject self, jobject response) {
    row_list(env, self, response, PKG "model/Subscription", "readPlanRow");
}

NATIVE(void, network_ApiClient_00024AccountListTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    Java_com_garrinor_gtpl_network_ApiClient_00024AccountListTask_onResult(env, self, result);
}

NATIVE(jobject, network_ApiClient_00024DeviceListTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return account_rows(env, self, "GetDevices");
}

NATIVE(void, network_ApiClient_00024DeviceListTask_onResult)(JNIEnv *env, jobject self, jobject response) {
    row_list(env, self, response, PKG "model/Subscription", "readDeviceRow");
}

NATIVE(void, network_ApiClient_00024DeviceListTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    Java_com_garrinor_gtpl_network_ApiClient_00024DeviceListTask_onResult(env, self, result);
}

NATIVE(jobject, network_ApiClient_00024ProfileTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return account_rows(env, self, "GetUsage");
}

NATIVE(void, network_ApiClient_00024ProfileTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    call_void(env, self, "onResult", ROWS_SIG, result);
}

NATIVE(void, network_ApiClient_00024ProfileTask_onResult)(JNIEnv *env, jobject self, jobject response) {
    done(env, self, response);
    jobject info = NULL;
    if (response != NULL && call_int(env, response, "getPropertyCount", "()I") > 0) {
        info = new_obj(env, PKG "usage/UsageInfo", ROWS_SIG, call_obj(env, response, "getProperty", "(I)" OBJ, 0));
    }
    invoke(env, self, info);
}

NATIVE(jobject, network_ApiClient_00024DateRangeTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    jobject client = client_of(env, self);
    jobject body = soap_body(env, "GetSessions");
    soap_add(env, body, "AcctNo", account_no(env));
    soap_add(env, body, "FromDate", get_obj(env, self, "fromDate", STR));
    soap_add(env, body, "ToDate", get_obj(env, self, "toDate", STR));
    return call_obj(env, manager(env, client), "requestRows", "(" STR "L" SOAP_OBJECT ";" STR ")L" SOAP_OBJECT ";", jstr(env, "GetSessions"), body, jstr(env, "api"));
}

NATIVE(void, network_ApiClient_00024DateRangeTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    call_void(env, self, "onResult", ROWS_SIG, result);
}

NATIVE(void, network_ApiClient_00024DateRangeTask_onResult)(JNIEnv *env, jobject self, jobject response) {
    row_list(env, self, response, PKG "model/UsageSession", NULL);
}

NATIVE(jobject, network_ApiClient_00024MacTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    jobject client = client_of(env, self);
    jobject body = soap_body(env, "UpdateMac");
    soap_add(env, body, "UserId", get_obj(env, self, "userId", STR));
    soap_add(env, body, "Mac", get_obj(env, self, "macs", STR));
    return call_obj(env, manager(env, client), "requestText", "(" STR "L" SOAP_OBJECT ";" STR ")" STR, jstr(env, "UpdateMac"), body, jstr(env, "api"));
}

NATIVE(void, network_ApiClient_00024MacTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    call_void(env, self, "onResult", "(" STR ")V", result);
}

NATIVE(void, network_ApiClient_00024MacTask_onResult)(JNIEnv *env, jobject self, jstring response) {
    call_super_void(env, self, PKG "network/BaseStringTask", "onResult", "(" STR ")V", response);
    invoke(env, self, response);
}
