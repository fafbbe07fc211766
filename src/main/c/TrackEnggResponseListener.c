/* TrackEnggResponseListener: the engineer's position (TrackEnggActivity.onEngineerLocationResponse). */
#include "jni_util.h"
#include "com_garrinor_gtpl_TrackEnggResponseListener.h"

#define ACT "Lcom/garrinor/gtpl/TrackEnggActivity;"

NATIVE(void, TrackEnggResponseListener_onResponse)(JNIEnv *env, jobject self, jobject response) {
    call_static_void(env, "com/garrinor/gtpl/TrackEnggActivity", "onEngineerLocationResponse", "(" HUD ACT JSON ")V",
                     get_obj(env, self, "progress", HUD), get_obj(env, self, "owner", ACT), response);
}
