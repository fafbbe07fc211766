/* NotificationCompleteListener: the answer of the token fetch goes to MyFirebaseMessagingService. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_notification_NotificationCompleteListener.h"

NATIVE(void, notification_NotificationCompleteListener_onComplete)(JNIEnv *env, jobject self, jobject task) {
    call_static_void(env, "com/garrinor/gtpl/notification/MyFirebaseMessagingService", "onTokenComplete", "(Lcom/google/android/gms/tasks/Task;)V", task);
}
