/* MenuListCallback (Kotlin): a "BB" account's customer rows; the account's customer is kept and, with ... */
#include "jni_util.h"

#define MAIN "com/garrinor/gtpl/MainActivity"

NATIVE(void, MenuListCallback_invoke)(JNIEnv *env, jobject self, jobject customers) {
    if (customers == NULL || list_size(env, customers) == 0) return;
    call_static_void(env, "com/garrinor/gtpl/utils/AppConfig", "setCustomer", "(Lcom/garrinor/gtpl/model/Customer;)V", list_get(env, customers, 0));
    if (!get_bool(env, self, "notify")) return;
    call_static_void(env, MAIN, "refreshCurrentScreen", "(L" MAIN ";)V", get_obj(env, self, "activity", "L" MAIN ";"));
}
