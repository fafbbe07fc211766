/* OTTSubscription: the customer's OTT subscription page (self-care site) in a WebView, with its ... */
#include <stdio.h>
#include <stdlib.h>

#include "../jni_util.h"
#include "com_garrinor_gtpl_screens_OTTSubscription.h"

#define SCREENS "com/garrinor/gtpl/screens/"
#define NM "com/garrinor/gtpl/network/NetworkManager"
#define SELF "L" SCREENS "OTTSubscription;"

jobject ui2_customer_number(JNIEnv *);

NATIVE(void, screens_OTTSubscription_onCreate)(JNIEnv *env, jobject self, jobject state) {
    set_content(env, self, state, "activity_ott");
    set_obj(env, self, "networkManager", "L" NM ";", new_obj(env, NM, "(" CTX ")V", self));
    up_toolbar(env, self, "ott_toolbar", "ott_title");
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
    if (call_int(env, item, "getItemId", "()I") != res_id(env, "id", "android:home")) return super_options_item(env, self, item);
    call_void(env, self, "onBackPressed", "()V");
    return JNI_TRUE;
}

NATIVE(void, screens_OTTSubscription_onBackPressed)(JNIEnv *env, jobject self) {
    jobject web = find_view(env, self, "ott_web");
    if (call_bool(env, web, "canGoBack", "()Z")) {
        call_void(env, web, "goBack", "()V");
        return;
    }
    confirm_dialog(env, self, res_string(env, self, "ott_leave"), res_string(env, self, "ott_leave_text"), "ott_yes", "ott_no",
                   new_obj(env, SCREENS "SweetAlertConfirmListener", "(" SELF ")V", self),
                   get_static_obj(env, SCREENS "SweetAlertDismissListener", "instance", "L" SCREENS "SweetAlertDismissListener;"));
}

NATIVE(void, screens_OTTSubscription_onLeaveClick)(JNIEnv *env, jclass cls, jobject self, jobject dialog) {
    dialog_dismiss(env, dialog);
    call_bool(env, find_view(env, self, "ott_web"), "post", "(Ljava/lang/Runnable;)Z",
              new_obj(env, SCREENS "SubscriptionRunnable", "(" SELF ")V", self));
}

NATIVE(void, screens_OTTSubscription_onStayClick)(JNIEnv *env, jclass cls, jobject dialog) {
    dialog_dismiss(env, dialog);
}

NATIVE(void, screens_OTTSubscription_finishScreen)(JNIEnv *env, jclass cls, jobject self) {
    call_void(env, self, "finish", "()V");
}

NATIVE(void, screens_OTTSubscription_openDownload)(JNIEnv *env, jclass cls, jobject self, jstring link, jstring agent, jstring disposition,
                                                   jstring type, jlong length) {
    jobject intent = new_obj(env, "android/content/Intent", "(" STR ")V", jstr(env, "android.intent.action.VIEW"));
    jobject uri = call_static_obj(env, "android/net/Uri", "parse", "(" STR ")Landroid/net/Uri;", link);
    call_obj(env, intent, "setDataAndType", "(Landroid/net/Uri;" STR ")" INTENT, uri, type);
    call_void(env, self, "startActivity", "(" INTENT ")V", intent);
    check_exception(env);
}
