/* OTTSubscription: the customer's OTT subscription page (self-care site) in a WebView, with its ... */
#include <stdio.h>
#include <stdlib.h>

#include "../jni_util.h"
#include "com_garrinor_gtpl_screens_OTTSubscription.h"

#define SCREENS "com/garrinor/gtpl/screens/"
#define NM "com/garrinor/gtpl/network/NetworkManager"
#define SELF "L" SCREENS "OTTSubscription;"
#define DIALOG "cn/pedant/SweetAlert/SweetAlertDialog"
#define SWEET_LISTENER "L" DIALOG "$OnSweetClickListener;"
#define WARNING_TYPE 3

jobject ui2_customer_number(JNIEnv *);

NATIVE(void, screens_OTTSubscription_onCreate)(JNIEnv *env, jobject self, jobject state) {
    set_content(env, self, state, "activity_ott");
    set_obj(env, self, "networkManager", "L" NM ";", new_obj(env, NM, "(" CTX ")V", self));
    call_void(env, self, "setSupportActionBar", "(Landroidx/appcompat/widget/Toolbar;)V", find_view(env, self, "ott_toolbar"));
    jobject bar = call_obj(env, self, "getSupportActionBar", "()Landroidx/appcompat/app/ActionBar;");
    call_void(env, bar, "setTitle", "(" CHARS ")V", res_string(env, self, "ott_title"));
    call_void(env, bar, "setDisplayHomeAsUpEnabled", "(Z)V", JNI_TRUE);
    jobject web = find_view(env, self, "ott_web");
    call_void(env, call_obj(env, web, "getSettings", "()Landroid/webkit/WebSettings;"), "setJavaScriptEnabled", "(Z)V", JNI_TRUE);
    call_void(env, web, "setWebViewClient", "(Landroid/webkit/WebViewClient;)V", new_obj(env, "android/webkit/WebViewClient", "()V"));
    call_void(env, web, "setWebChromeClient", "(Landroid/webkit/WebChromeClient;)V", new_obj(env, SCREENS "ProgressChromeClient", "(" SELF ")V", self));
    call_void(env, web, "setDownloadListener", "(Landroid/webkit/DownloadListener;)V", new_obj(env, SCREENS "DownloadStartListener", "(" SELF ")V", self));
    char *site = cstr(env, get_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "selfcareUrl", STR));
    char *number = cstr(env, ui2_customer_number(env)), url[512];
    snprintf(url, sizeof url, "%sott?CustomerNo=%s", site, number ? number : "");
    free(site);
    free(number);
    call_void(env, web, "loadUrl", "(" STR ")V", service_url(env, jstr(env, url)));
}

NATIVE(jboolean, screens_OTTSubscription_onOptionsItemSelected)(JNIEnv *env, jobject self, jobject item) {
    if (call_int(env, item, "getItemId", "()I") != res_id(env, "id", "android:home")) {
        jclass cls = (*env)->FindClass(env, "androidx/appcompat/app/AppCompatActivity");
        jmethodID id = (*env)->GetMethodID(env, cls, "onOptionsItemSelected", "(Landroid/view/MenuItem;)Z");
        return (*env)->CallNonvirtualBooleanMethod(env, self, cls, id, item);
    }
    call_void(env, self, "onBackPressed", "()V");
    return JNI_TRUE;
}

NATIVE(void, screens_OTTSubscription_onBackPressed)(JNIEnv *env, jobject self) {
    jobject web = find_view(env, self, "ott_web");
    if (call_bool(env, web, "canGoBack", "()Z")) {
        call_void(env, web, "goBack", "()V");
        return;
    }
    jobject dialog = new_obj(env, DIALOG, "(" CTX "I)V", self, WARNING_TYPE);
    const char *texts[][2] = {{"setTitleText", "ott_leave"}, {"setContentText", "ott_leave_text"}, {"setConfirmText", "ott_yes"},
                              {"setCancelText", "ott_no"}};
    for (int i = 0; i < 4; i++) call_obj(env, dialog, texts[i][0], "(" STR ")L" DIALOG ";", res_string(env, self, texts[i][1]));
    call_obj(env, dialog, "setConfirmClickListener", "(" SWEET_LISTENER ")L" DIALOG ";",
             new_obj(env, SCREENS "SweetAlertConfirmListener", "(" SELF ")V", self));
    call_obj(env, dialog, "setCancelClickListener", "(" SWEET_LISTENER ")L" DIALOG ";",
             get_static_obj(env, SCREENS "SweetAlertDismissListener", "instance", "L" SCREENS "SweetAlertDismissListener;"));
    call_void(env, dialog, "show", "()V");
}

NATIVE(void, screens_OTTSubscription_g)(JNIEnv *env, jclass cls, jobject self, jobject dialog) {
    dialog_dismiss(env, dialog);
    call_bool(env, find_view(env, self, "ott_web"), "post", "(Ljava/lang/Runnable;)Z",
              new_obj(env, SCREENS "SubscriptionRunnable", "(" SELF ")V", self));
}

NATIVE(void, screens_OTTSubscription_i)(JNIEnv *env, jclass cls, jobject dialog) {
    dialog_dismiss(env, dialog);
}

NATIVE(void, screens_OTTSubscription_e)(JNIEnv *env, jclass cls, jobject self) {
    call_void(env, self, "finish", "()V");
}

NATIVE(void, screens_OTTSubscription_f)(JNIEnv *env, jclass cls, jobject self, jstring link, jstring agent, jstring disposition,
                                        jstring type, jlong length) {
    jobject intent = new_obj(env, "android/content/Intent", "(" STR ")V", jstr(env, "android.intent.action.VIEW"));
    jobject uri = call_static_obj(env, "android/net/Uri", "parse", "(" STR ")Landroid/net/Uri;", link);
    call_obj(env, intent, "setDataAndType", "(Landroid/net/Uri;" STR ")" INTENT, uri, type);
    call_void(env, self, "startActivity", "(" INTENT ")V", intent);
    check_exception(env);
}
