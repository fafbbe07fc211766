/* ProgressChromeClient: the OTT page's loading progress bar, hidden once loaded. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_screens_ProgressChromeClient.h"

NATIVE(void, screens_ProgressChromeClient_onProgressChanged)(JNIEnv *env, jobject self, jobject view, jint progress) {
    jobject bar = find_view(env, get_obj(env, self, "subscription", "Lcom/garrinor/gtpl/screens/OTTSubscription;"), "ott_progress");
    call_void(env, bar, "setProgress", "(I)V", progress);
    call_void(env, bar, "setVisibility", "(I)V", progress < 100 ? 0 : 8);
}
