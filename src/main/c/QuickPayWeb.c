/* QuickPayWeb: the payment gateway's page (intent extra "url") in a WebView, with its load progress ... */
#include "jni_util.h"
#include "com_garrinor_gtpl_QuickPayWeb.h"

#define WEB "com/garrinor/gtpl/QuickPayWeb"
#define DIALOG "cn/pedant/SweetAlert/SweetAlertDialog"
#define LISTENER "(Lcn/pedant/SweetAlert/SweetAlertDialog$OnSweetClickListener;)L" DIALOG ";"
#define WARNING_TYPE 3

static void dialog_text(JNIEnv *env, jobject dialog, const char *setter, jobject self, const char *name) {
    call_obj(env, dialog, setter, "(" STR ")L" DIALOG ";", res_string(env, self, name));
}

NATIVE(void, QuickPayWeb_onCreate)(JNIEnv *env, jobject self, jobject state) {
    set_content(env, self, state, "activity_quick_pay_web");
    call_void(env, self, "setSupportActionBar", "(Landroidx/appcompat/widget/Toolbar;)V", find_view(env, self, "qp_toolbar"));
    jobject bar = call_obj(env, self, "getSupportActionBar", "()Landroidx/appcompat/app/ActionBar;");
    call_void(env, bar, "setDisplayHomeAsUpEnabled", "(Z)V", JNI_TRUE);
    call_void(env, bar, "setTitle", "(" CHARS ")V", res_string(env, self, "qp_payment"));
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
    if (call_int(env, item, "getItemId", "()I") != res_id(env, "id", "android:home")) {
        jclass super = (*env)->FindClass(env, "androidx/appcompat/app/AppCompatActivity");
        return (*env)->CallNonvirtualBooleanMethod(env, self, super, (*env)->GetMethodID(env, super, "onOptionsItemSelected",
                                                   "(Landroid/view/MenuItem;)Z"), item);
    }
    Java_com_garrinor_gtpl_QuickPayWeb_onBackPressed(env, self);
    return JNI_TRUE;
}

NATIVE(void, QuickPayWeb_onBackPressed)(JNIEnv *env, jobject self) {
    jobject dialog = new_obj(env, DIALOG, "(" CTX "I)V", self, WARNING_TYPE);
    dialog_text(env, dialog, "setTitleText", self, "qp_cancel_title");
    dialog_text(env, dialog, "setContentText", self, "qp_cancel_text");
    dialog_text(env, dialog, "setConfirmText", self, "qp_yes");
    dialog_text(env, dialog, "setCancelText", self, "qp_no");
    call_obj(env, dialog, "setConfirmClickListener", LISTENER, new_obj(env, "com/garrinor/gtpl/QuickPayWebDismissListener", "(L" WEB ";)V", self));
    call_obj(env, dialog, "setCancelClickListener", LISTENER,
             get_static_obj(env, "com/garrinor/gtpl/SweetAlertDismissListener", "INSTANCE", "Lcom/garrinor/gtpl/SweetAlertDismissListener;"));
    call_void(env, dialog, "show", "()V");
}

NATIVE(void, QuickPayWeb_e)(JNIEnv *env, jclass cls, jobject dialog) {
    dialog_dismiss(env, dialog);
}

NATIVE(void, QuickPayWeb_f)(JNIEnv *env, jclass cls, jobject activity, jobject dialog) {
    dialog_dismiss(env, dialog);
    call_void(env, activity, "finish", "()V");
}
