/* BalanceCallback: DataUsageFragment's balance has come; the sessions of its range are asked for ... */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_BalanceCallback.h"

#define FRAGMENT "Lcom/garrinor/gtpl/ui2/DataUsageFragment;"

static jobject day(JNIEnv *env, jobject fragment, const char *field) {
    jobject format = new_obj(env, "java/text/SimpleDateFormat", "(" STR ")V", jstr(env, "dd/MM/yyyy"));
    return call_obj(env, format, "format", "(Ljava/util/Date;)" STR,
                    call_obj(env, get_obj(env, fragment, field, "Ljava/util/Calendar;"), "getTime", "()Ljava/util/Date;"));
}

NATIVE(jobject, ui2_BalanceCallback_invoke)(JNIEnv *env, jobject self, jobject info) {
    Java_com_garrinor_gtpl_ui2_BalanceCallback_onBalance(env, self, info);
    return kotlin_unit(env);
}

NATIVE(void, ui2_BalanceCallback_onBalance)(JNIEnv *env, jobject self, jobject info) {
    jobject fragment = get_obj(env, self, "fragment", FRAGMENT);
    if (get_obj(env, fragment, "rootView", VIEW) == NULL) return;
    jobject callback = new_obj(env, "com/garrinor/gtpl/ui2/UsageListCallback", "(" FRAGMENT "Lcom/garrinor/gtpl/usage/UsageInfo;)V", fragment, info);
    jobject task = new_obj(env, "com/garrinor/gtpl/network/ApiClient$DateRangeTask",
                           "(Lcom/garrinor/gtpl/network/ApiClient;" STR STR F1 ")V",
                           get_obj(env, fragment, "apiClient", "Lcom/garrinor/gtpl/network/ApiClient;"),
                           day(env, fragment, "startDate"), day(env, fragment, "endDate"), callback);
    task_execute(env, task);
}
