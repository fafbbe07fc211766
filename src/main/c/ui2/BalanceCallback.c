/* BalanceCallback: DataUsageFragment's balance has come; the sessions of its range are asked for. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_BalanceCallback.h"

#define FRAGMENT "Lcom/garrinor/gtpl/ui2/DataUsageFragment;"
#define CLIENT "com/garrinor/gtpl/network/ApiClient"

static jobject day(JNIEnv *env, jobject fragment, const char *field) {
    jobject format = new_obj(env, "java/text/SimpleDateFormat", "(" STR ")V", jstr(env, "dd/MM/yyyy"));
    return call_obj(env, format, "format", "(Ljava/util/Date;)" STR,
                    call_obj(env, get_obj(env, fragment, field, "Ljava/util/Calendar;"), "getTime", "()Ljava/util/Date;"));
}

NATIVE(jobject, ui2_BalanceCallback_invoke)(JNIEnv *env, jobject self, jobject info) {
    jobject fragment = get_obj(env, self, "fragment", FRAGMENT);
    if (get_obj(env, fragment, "rootView", VIEW) != NULL) {
        jobject callback = new_obj(env, "com/garrinor/gtpl/ui2/UsageListCallback", "(" FRAGMENT "Lcom/garrinor/gtpl/usage/UsageInfo;)V",
                                   fragment, info);
        task_execute(env, new_obj(env, CLIENT "$DateRangeTask", "(L" CLIENT ";" STR STR F1 ")V",
                                  get_obj(env, fragment, "apiClient", "L" CLIENT ";"),
                                  day(env, fragment, "startDate"), day(env, fragment, "endDate"), callback));
    }
    return kotlin_unit(env);
}
