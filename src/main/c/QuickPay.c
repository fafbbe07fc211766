/* QuickPay: pay a bill without signing in: banner carousel, service type, the account number (its ... */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#include "jni_util.h"
#include "com_garrinor_gtpl_QuickPay.h"
#include "com_garrinor_gtpl_QuickPay_QuickPayBannerAdapter.h"
#include "com_garrinor_gtpl_QuickPay_QuickPayVerifyTask.h"
#include "com_garrinor_gtpl_QuickPay_QuickPayPaymentTask.h"

#define QP "com/garrinor/gtpl/QuickPay"
#define CONFIG "Lcom/garrinor/gtpl/ui/QuickPayConfigView;"
#define NM "com/garrinor/gtpl/network/NetworkManager"

jobject ui2_inflate_in(JNIEnv *, jobject, const char *);

static jobject outer(JNIEnv *env, jobject task) { return get_obj(env, task, "this$0", "L" QP ";"); }

static jobject first_row(JNIEnv *env, jobject rows) {
    if (rows == NULL || call_int(env, rows, "getPropertyCount", "()I") == 0) return NULL;
    return call_obj(env, rows, "getProperty", "(I)" OBJ, 0);
}

static jobject with_activity(JNIEnv *env, const char *cls, jobject activity) { return new_obj(env, cls, "(L" QP ";)V", activity); }

NATIVE(void, QuickPay_onCreate)(JNIEnv *env, jobject self, jobject state) {
    set_content(env, self, state, "activity_quick_pay");
    jobject banners = new_obj(env, "java/util/ArrayList", "()V");
    const char *art[] = {"banner1", "banner2", "banner3"};
    for (int i = 0; i < 3; i++)
        list_add(env, banners, call_static_obj(env, "java/lang/Integer", "valueOf", "(I)Ljava/lang/Integer;", res_id(env, "drawable", art[i])));
    call_void(env, find_view(env, self, "qp_banner"), "setAdapter", "(Landroidx/viewpager/widget/PagerAdapter;)V",
              new_obj(env, QP "$QuickPayBannerAdapter", "(L" QP ";" ALIST "Z)V", self, banners, JNI_TRUE));
    set_obj(env, self, "paymentConfig", CONFIG, find_view(env, self, "qp_config"));
    jobject service = find_view(env, self, "qp_service");
    call_void(env, service, "setOnCheckedChangeListener", "(Landroid/widget/RadioGroup$OnCheckedChangeListener;)V",
              with_activity(env, QP "CheckedListener", self));
    call_void(env, service, "check", "(I)V", res_id(env, "id", "qp_broadband"));
    jobject click = with_activity(env, QP "ClickListener", self);
    view_on_click(env, find_view(env, self, "qp_verify"), click);
    view_on_click(env, find_view(env, self, "qp_pay"), click);
}

NATIVE(void, QuickPay_onResume)(JNIEnv *env, jobject self) {
    call_super_void(env, self, "androidx/appcompat/app/AppCompatActivity", "onResume", "()V");
}

NATIVE(void, QuickPay_onPause)(JNIEnv *env, jobject self) {
    call_super_void(env, self, "androidx/appcompat/app/AppCompatActivity", "onPause", "()V");
}

NATIVE(jobject, QuickPay_getActivity)(JNIEnv *env, jclass cls, jobject activity) {
    return get_obj(env, activity, "activity", "L" QP ";");
}

NATIVE(void, QuickPay_onServiceTypeChanged)(JNIEnv *env, jclass cls, jobject activity, jobject group, jint checked) {
    set_obj(env, activity, "typeDl", STR, jstr(env, checked == res_id(env, "id", "qp_catv") ? "CATV" : "BB"));
    call_void(env, get_obj(env, activity, "paymentConfig", CONFIG), "setVisibility", "(I)V", 8);
}

NATIVE(void, QuickPay_onVerifyOrPayClick)(JNIEnv *env, jclass cls, jobject activity, jobject view) {
    if (call_int(env, view, "getId", "()I") == res_id(env, "id", "qp_pay")) {
        task_run(env, with_activity(env, QP "$QuickPayPaymentTask", activity), "java/lang/String", 0);
        return;
    }
    jobject typed = call_obj(env, call_obj(env, find_view(env, activity, "qp_number"), "getText", "()Landroid/text/Editable;"), "toString", "()" STR);
    jstring number = call_obj(env, typed, "trim", "()" STR);
    if (call_int(env, number, "length", "()I") == 0) {
        error_dialog(env, activity, res_string(env, activity, "qp_number_required"), NULL);
        return;
    }
    set_obj(env, activity, "number", STR, number);
    call_void(env, get_obj(env, activity, "paymentConfig", CONFIG), "setVisibility", "(I)V", 8);
    jobject manager = new_obj(env, NM, "(" CTX ")V", activity);
    call_void(env, manager, "submit", "(Ljava/util/concurrent/Callable;ZZ" F1 ")V",
              new_obj(env, NM "$AccountCallable", "(L" NM ";" STR ")V", manager, number), JNI_TRUE, JNI_FALSE,
              with_activity(env, QP "TextCallback", activity));
}

NATIVE(jobject, QuickPay_00024QuickPayBannerAdapter_inflateView)(JNIEnv *env, jobject self, jint position, jobject container, jint type) {
    return ui2_inflate_in(env, container, "item_banner");
}

NATIVE(void, QuickPay_00024QuickPayBannerAdapter_bindView)(JNIEnv *env, jobject self, jobject view, jint position, jint type) {
    jobject item = list_get(env, get_obj(env, self, "itemList", ALIST), position);
    call_void(env, view, "setImageResource", "(I)V", call_int(env, item, "intValue", "()I"));
}

NATIVE(void, QuickPay_00024QuickPayVerifyTask_onPreExecute)(JNIEnv *env, jobject self) {
    set_obj(env, self, "progress", HUD, show_hud(env, outer(env, self)));
}

NATIVE(jobject, QuickPay_00024QuickPayVerifyTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return soap_request(env, outer(env, self), "quickpay", 1, "QuickPayVerify", "AcctNo", (*env)->GetObjectArrayElement(env, params, 0),
                        "ServiceType", (*env)->GetObjectArrayElement(env, params, 1));
}

NATIVE(void, QuickPay_00024QuickPayVerifyTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    jobject activity = outer(env, self);
    dialog_dismiss(env, get_obj(env, self, "progress", HUD));
    jobject row = first_row(env, result);
    if (row != NULL) {
        call_obj(env, with_activity(env, QP "AmountCallback", activity), "invoke", "(" OBJ ")" OBJ, row);
        return;
    }
    char *type = cstr(env, get_obj(env, activity, "typeDl", STR));
    jstring label = res_string(env, activity, strcmp(type, "CATV") == 0 ? "qp_catv" : "qp_broadband");
    free(type);
    error_dialog(env, activity, res_format(env, activity, "qp_wrong_type", label), NULL);
}

NATIVE(void, QuickPay_00024QuickPayPaymentTask_onPreExecute)(JNIEnv *env, jobject self) {
    jobject activity = outer(env, self);
    set_obj(env, self, "tamount", STR, get_obj(env, activity, "total", STR));
    set_obj(env, self, "progress", HUD, show_hud(env, activity));
}

NATIVE(jobject, QuickPay_00024QuickPayPaymentTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    jobject activity = outer(env, self);
    return soap_request(env, activity, "quickpay", 1, "QuickPayOrder", "AcctNo", get_obj(env, activity, "number", STR),
                        "Amount", get_obj(env, self, "tamount", STR));
}

NATIVE(void, QuickPay_00024QuickPayPaymentTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    jobject activity = outer(env, self);
    dialog_dismiss(env, get_obj(env, self, "progress", HUD));
    jobject row = first_row(env, result);
    if (row == NULL) {
        error_dialog(env, activity, res_string(env, activity, "qp_payment_failed"), NULL);
        return;
    }
    jstring id = row_text(env, row, "TRANSACTION_ID");
    set_obj(env, activity, "customer_transaction_id", STR, id);
    char *txn = cstr(env, id), url[256];
    snprintf(url, sizeof url, "https://pay.provider.example/gateway/pay?txn=%s", txn);
    free(txn);
    jobject intent = new_intent(env, activity, QP "Web");
    call_obj(env, intent, "putExtra", "(" STR STR ")" INTENT, jstr(env, "url"), service_url(env, jstr(env, url)));
    call_void(env, activity, "startActivity", "(" INTENT ")V", intent);
}
