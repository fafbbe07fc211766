/* QuickPayAmountCallback: the verified number's row: its holder and amount due are shown with the Pay ... */
#include "jni_util.h"
#include "com_garrinor_gtpl_QuickPayAmountCallback.h"

static void show(JNIEnv *env, jobject activity, const char *name, jobject value) {
    view_set_text(env, find_view(env, activity, name), res_format(env, activity, name, value));
}

NATIVE(jobject, QuickPayAmountCallback_invoke)(JNIEnv *env, jobject self, jobject row) {
    jobject activity = get_obj(env, self, "pay", "Lcom/garrinor/gtpl/QuickPay;");
    jstring due = row_text(env, row, "AMOUNT_DUE");
    set_obj(env, activity, "total", STR, due);
    show(env, activity, "qp_name", get_obj(env, activity, "customer_name", STR));
    show(env, activity, "qp_amount", due);
    call_void(env, get_obj(env, activity, "paymentConfig", "Lcom/garrinor/gtpl/ui/QuickPayConfigView;"), "setVisibility", "(I)V", 0);
    return kotlin_unit(env);
}
