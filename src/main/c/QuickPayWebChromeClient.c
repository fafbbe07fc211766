/* QuickPayWebChromeClient: the payment page's load progress, hidden once loaded. */
#include "jni_util.h"
#include "com_garrinor_gtpl_QuickPayWebChromeClient.h"

NATIVE(void, QuickPayWebChromeClient_onProgressChanged)(JNIEnv *env, jobject self, jobject view, jint progress) {
    jobject bar = find_view(env, get_obj(env, self, "web", "Lcom/garrinor/gtpl/QuickPayWeb;"), "qp_progress");
    call_void(env, bar, "setProgress", "(I)V", progress);
    call_void(env, bar, "setVisibility", "(I)V", progress < 100 ? 0 : 8);
}
