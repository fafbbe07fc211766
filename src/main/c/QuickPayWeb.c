/* QuickPayWeb: the payment gateway's page (intent extra "url") in a WebView, with its load progress ... */
#include "jni_util.h"
#include "com_garrinor_gtpl_QuickPayWeb.h"

#define WEB "com/garrinor/gtpl/QuickPayWeb"

NATIVE(void, QuickPayWeb_onCreate)(JNIEnv *env, jobject self, jobject state) {
    set_content(env, self, state, "activity_quick_pay_web");
    up_toolbar(env, self, "qp_toolbar", "qp_payment");
    jobject web = find_view(env, self, "qp_web");
    call_void(env, call_obj(env, web, "getSettings", "()Landroid/webkit/WebSettings;"), "setJavaScriptEnabled", "(Z)V", JNI_TRUE);
    call_void(env, web, "setWebViewClient", "(Landroid/webkit/WebViewClient;)V", new_obj(env, "android/webkit/WebViewClient", "()V"));
    call_void(env, web, "setWebChromeClient", "(Landroid/webkit/WebChromeClient;)V",
              new_obj(env, "com/garrinor/gtpl/QuickPayWebChromeClient", "(L" WEB ";)V", self));
    jobject url = call_obj(env, call_obj(env, self, "getIntent", "()" INTENT), "getStringExtra", "(" STR ")" STR, jstr(env, "url"));
    set_obj(env, self, "message", STR, url);
    call_void(env, web, "loadUrl", "(" STR ")V", url);
}

NATIVE(jboolean, QuickPayWeb_onOptionsItemSelected)(JNIEnv *env, jobject self, jobject item) {
    if (call_int(env, item, "getItemId", "()I") != res_id(env, "id", "android:home")) return super_options_item(env, self, item);
    Java_com_garrinor_gtpl_QuickPayWeb_onBackPressed(env, self);
    return JNI_TRUE;
}

NATIVE(void, QuickPayWeb_onBackPressed)(JNIEnv *env, jobject self) {
    confirm_dialog(env, self, res_string(env, self, "qp_cancel_title"), res_string(env, self, "qp_cancel_text"), "qp_yes", "qp_no",
                   new_obj(env, "com/garrinor/gtpl/QuickPayWebDismissListener", "(L" WEB ";)V", self),
                   get_static_obj(env, "com/garrinor/gtpl/SweetAlertDismissListener", "INSTANCE", "Lcom/garrinor/gtpl/SweetAlertDismissListener;"));
}

NATIVE(void, QuickPayWeb_onStayClick)(JNIEnv *env, jclass cls, jobject dialog) {
    dialog_dismiss(env, dialog);
}

NATIVE(void, QuickPayWeb_onLeaveClick)(JNIEnv *env, jclass cls, jobject activity, jobject dialog) {
    dialog_dismiss(env, dialog);
    call_void(env, activity, "finish", "()V");
}
