/* ActivityUtils: shared activity helpers (update check, ...). */
#include "../jni_util.h"
#include "com_garrinor_gtpl_utils_ActivityUtils.h"

#define UPDATE "com/google/android/play/core/appupdate/"
#define UPDATE_MANAGER UPDATE "AppUpdateManager"
#define UPDATE_AVAILABLE 2
#define IMMEDIATE 1
#define UPDATE_REQUEST 530

NATIVE(void, utils_ActivityUtils_checkForUpdate)(JNIEnv *env, jclass cls, jobject activity, jobject callback) {
    jobject manager = call_static_obj(env, UPDATE "AppUpdateManagerFactory", "create", "(" CTX ")L" UPDATE_MANAGER ";", activity);
    jobject task = call_obj(env, manager, "getAppUpdateInfo", "()Lcom/google/android/gms/tasks/Task;");
    jobject listener = new_obj(env, "com/garrinor/gtpl/utils/ResultCallback", "(L" UPDATE_MANAGER ";Landroid/app/Activity;" F0 ")V",
                               manager, activity, callback);
    call_obj(env, task, "addOnSuccessListener", "(Lcom/google/android/gms/tasks/OnSuccessListener;)Lcom/google/android/gms/tasks/Task;", listener);
}

NATIVE(void, utils_ActivityUtils_handleUpdateInfo)(JNIEnv *env, jclass cls, jobject manager, jobject activity, jobject callback, jobject info) {
    if (call_int(env, info, "updateAvailability", "()I") == UPDATE_AVAILABLE && call_bool(env, info, "isUpdateTypeAllowed", "(I)Z", IMMEDIATE)
        && call_bool(env, manager, "startUpdateFlowForResult", "(L" UPDATE "AppUpdateInfo;ILandroid/app/Activity;I)Z", info, IMMEDIATE, activity,
                     UPDATE_REQUEST))
        return;
    call_obj(env, callback, "invoke", "()" OBJ);
}

NATIVE(jstring, utils_ActivityUtils_getFieldOrDefault)(JNIEnv *env, jclass cls, jobject source, jstring key, jstring fallback) {
    if (source == NULL || !call_bool(env, source, "hasProperty", "(" STR ")Z", key)) return fallback;
    return call_obj(env, source, "getPropertyAsString", "(" STR ")" STR, key);
}

NATIVE(jstring, utils_ActivityUtils_getFieldOrDefault_00024default)(JNIEnv *env, jclass cls, jobject source, jstring key, jstring fallback, jint mask,
                                                                    jobject marker) {
    return Java_com_garrinor_gtpl_utils_ActivityUtils_getFieldOrDefault(env, cls, source, key, (mask & 2) ? jstr(env, "") : fallback);
}

NATIVE(jobject, utils_ActivityUtils_showProgressHud)(JNIEnv *env, jclass cls, jobject context) {
    jobject hud = call_static_obj(env, "com/kaopiz/kprogresshud/KProgressHUD", "create", "(" CTX ")" HUD, context);
    call_obj(env, hud, "setLabel", "(" STR ")" HUD, res_string(env, context, "please_wait"));
    call_obj(env, hud, "setCancellable", "(Z)" HUD, JNI_FALSE);
    return call_obj(env, hud, "show", "()" HUD);
}

NATIVE(jstring, utils_ActivityUtils_optString)(JNIEnv *env, jclass cls, jobject source, jstring key, jstring fallback) {
    return Java_com_garrinor_gtpl_utils_ActivityUtils_getFieldOrDefault(env, cls, source, key, fallback);
}

NATIVE(jstring, utils_ActivityUtils_optString_00024default)(JNIEnv *env, jclass cls, jobject source, jstring key, jstring fallback, jint mask, jobject marker) {
    return Java_com_garrinor_gtpl_utils_ActivityUtils_getFieldOrDefault_00024default(env, cls, source, key, fallback, mask, marker);
}
