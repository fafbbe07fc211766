/* TrackEnggCompleteListener: the location updates' request answered (TrackEnggActivity.onLocationUpdatesComplete). */
#include "jni_util.h"
#include "com_garrinor_gtpl_TrackEnggCompleteListener.h"

#define ACT "Lcom/garrinor/gtpl/TrackEnggActivity;"

NATIVE(void, TrackEnggCompleteListener_onComplete)(JNIEnv *env, jobject self, jobject task) {
    call_static_void(env, "com/garrinor/gtpl/TrackEnggActivity", "onLocationUpdatesComplete", "(" ACT "Lcom/google/android/gms/tasks/Task;)V",
                     get_obj(env, self, "owner", ACT), task);
}
