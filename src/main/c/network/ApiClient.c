/* com.garrinor.gtpl.network.ApiClient: the account's service tasks. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_network_ApiClient.h"
#include "com_garrinor_gtpl_network_ApiClient_AccountTask.h"

#define CLIENT "Lcom/garrinor/gtpl/network/ApiClient;"
#define STR "Ljava/lang/String;"
#define J2 "k/a/e/j_2"

/* Runs the SOAP operation with one parameter on this (worker) thread: its rows, or NULL. */
static jobject rows(JNIEnv *env, jobject client, const char *operation, const char *param, jobject value) {
    jobject manager = new_obj(env, "com/garrinor/gtpl/network/NetworkManager", "(Landroid/content/Context;)V",
                              get_obj(env, client, "context", "Landroid/content/Context;"));
    jobject body = new_obj(env, J2, "(" STR STR ")V", get_obj(env, client, "namespace", STR), jstr(env, operation));
    call_obj(env, body, "addProperty", "(" STR "Ljava/lang/Object;)L" J2 ";", jstr(env, param), value);
    return call_obj(env, manager, "m", "(" STR "L" J2 ";" STR ")L" J2 ";", jstr(env, operation), body, jstr(env, "api"));
}

JNIEXPORT jobject JNICALL Java_com_garrinor_gtpl_network_ApiClient_a(JNIEnv *env, jclass cls, jobject client) {
    return get_obj(env, client, "context", "Landroid/content/Context;");
}

/* AccountTask: the customer rows of one account number */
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
        jobject row = call_obj(env, response, "getProperty", "(I)Ljava/lang/Object;", i);
        call_bool(env, customers, "add", "(Ljava/lang/Object;)Z", new_obj(env, "com/garrinor/gtpl/model/Customer", "(L" J2 ";)V", row));
    }
    call_obj(env, get_obj(env, self, "callback", "Lkotlin/jvm/functions/Function1;"), "invoke", "(Ljava/lang/Object;)Ljava/lang/Object;", customers);
}
