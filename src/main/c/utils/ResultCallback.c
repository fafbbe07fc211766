/* ResultCallback: the store's answer to the update check. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_utils_ResultCallback.h"
#include "com_garrinor_gtpl_utils_ActivityUtils.h"

NATIVE(void, utils_ResultCallback_onSuccess)(JNIEnv *env, jobject self, jobject result) {
    jobject manager = get_obj(env, self, "request", "Lcom/google/android/play/core/appupdate/AppUpdateManager;");
    jobject activity = get_obj(env, self, "activity", "Landroid/app/Activity;");
    Java_com_garrinor_gtpl_utils_ActivityUtils_handleUpdateInfo(env, NULL, manager, activity, get_obj(env, self, "callback", F0), result);
}
