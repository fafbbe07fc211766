/* QuickPayAmountCallback: the verified number's row: its holder and amount due are shown with the Pay ... */
#include "jni_util.h"
#include "com_garrinor_gtpl_QuickPayAmountCallback.h"

#define QP "com/garrinor/gtpl/QuickPay"

static void show(JNIEnv *env, jobject activity, const char *view, const char *format, jobject value) {
    jobjectArray args = (*env)->NewObjectArray(env, 1, (*env)->FindClass(env, "java/lang/Object"), value);
    view_set_text(env, find_view(env, activity, view), call_obj(env, activity, "getString", "(I[" OBJ ")" STR, res_id(env, "string", format), args));
}

NATIVE(void, QuickPayAmountCallback_c)(JNIEnv *env, jobject self, jobject row) {
    jobject activity = get_obj(env, self, "pay", "L" QP ";");
    jstring due = call_static_obj(env, "com/garrinor/gtpl/utils/ActivityUtils", "h", "(Lk/a/e/j_2;" STR STR ")" STR, row,
                                  jstr(env, "AMOUNT_DUE"), jstr(env, ""));
    set_obj(env, activity, "total", STR, due);
    show(env, activity, "qp_name", "qp_name", get_obj(env, activity, "customer_name", STR));
    show(env, activity, "qp_amount", "qp_amount", due);
    call_void(env, get_obj(env, activity, "paymentConfig", "Lcom/garrinor/gtpl/ui/QuickPayConfigView;"), "setVisibility", "(I)V", 0);
}

NATIVE(jobject, QuickPayAmountCallback_invoke)(JNIEnv *env, jobject self, jobject row) {
    Java_com_garrinor_gtpl_QuickPayAmountCallback_c(env, self, row);
    return kotlin_unit(env);
}
