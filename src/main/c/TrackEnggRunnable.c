/* TrackEnggRunnable: the engineer's position renewed (TrackEnggActivity.refreshEngineerLocation). */
#include "jni_util.h"
#include "com_garrinor_gtpl_TrackEnggRunnable.h"

#define ACT "Lcom/garrinor/gtpl/TrackEnggActivity;"

NATIVE(void, TrackEnggRunnable_run)(JNIEnv *env, jobject self) {
    call_static_void(env, "com/garrinor/gtpl/TrackEnggActivity", "refreshEngineerLocation", "(" ACT ")V", get_obj(env, self, "activity", ACT));
}
