/* SupportCallback: the account's customer rows shown on the support screen. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_SupportCallback.h"

NATIVE(jobject, ui2_SupportCallback_invoke)(JNIEnv *env, jobject self, jobject customers) {
    call_void(env, self, "showCustomer", "(" ALIST ")V", customers);
    return kotlin_unit(env);
}

NATIVE(void, ui2_SupportCallback_showCustomer)(JNIEnv *env, jobject self, jobject customers) {
    jobject root = get_obj(env, get_obj(env, self, "owner", "Lcom/garrinor/gtpl/ui2/SupportFragment;"), "rootView", VIEW);
    if (root == NULL || customers == NULL || list_size(env, customers) == 0) return;
    jobject customer = list_get(env, customers, 0);
    static const char *views[][2] = {{"tv_name", "getCustName"}, {"tv_customer_no", "getCustomerNumber"}, {"tv_mobile", "getMobileNo"},
                                     {"tv_email", "getEmail"}, {"tv_address", "getAddress"}};
    for (int i = 0; i < 5; i++) view_set_text(env, find_view(env, root, views[i][0]), call_obj(env, customer, views[i][1], "()" STR));
}
