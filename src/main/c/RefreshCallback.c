/* RefreshCallback (Kotlin): "try again" after the offline dialog: the accounts load again. */
#include "jni_util.h"

NATIVE(void, RefreshCallback_invoke)(JNIEnv *env, jobject self) {
    jobject activity = get_obj(env, self, "activity", "Lcom/garrinor/gtpl/MainActivity;");
    jobject task = new_obj(env, "com/garrinor/gtpl/MainActivity$AccountTask", "(Lcom/garrinor/gtpl/MainActivity;Z)V", activity, JNI_TRUE);
    task_execute(env, task);
}
