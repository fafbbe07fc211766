/* ResultCallback: the store's answer to the update check. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_utils_ResultCallback.h"

NATIVE(void, utils_ResultCallback_onSuccess)(JNIEnv *env, jobject self, jobject result) {
    call_static_void(env, "com/garrinor/gtpl/utils/ActivityUtils", "m", "(Lg/d/a/c/a/a/b;Landroid/app/Activity;"
                     F0 "Lg/d/a/c/a/a/a;)V", get_obj(env, self, "request", "Lg/d/a/c/a/a/b;"),
                     get_obj(env, self, "activity", "Landroid/app/Activity;"),
                     get_obj(env, self, "callback", F0), result);
}
