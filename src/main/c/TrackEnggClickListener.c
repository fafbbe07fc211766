/* TrackEnggClickListener: the engineer tracking screen's call button (TrackEnggActivity.onCallClick). */
#include "jni_util.h"
#include "com_garrinor_gtpl_TrackEnggClickListener.h"

#define ACT "Lcom/garrinor/gtpl/TrackEnggActivity;"

NATIVE(void, TrackEnggClickListener_onClick)(JNIEnv *env, jobject self, jobject clicked) {
    call_static_void(env, "com/garrinor/gtpl/TrackEnggActivity", "onCallClick", "(" ACT VIEW ")V", get_obj(env, self, "activity", ACT), clicked);
}
