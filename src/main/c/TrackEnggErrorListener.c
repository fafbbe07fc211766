/* TrackEnggErrorListener: the engineer's position could not be had (TrackEnggActivity.onEngineerLocationError). */
#include "jni_util.h"
#include "com_garrinor_gtpl_TrackEnggErrorListener.h"

#define ACT "Lcom/garrinor/gtpl/TrackEnggActivity;"

NATIVE(void, TrackEnggErrorListener_onErrorResponse)(JNIEnv *env, jobject self, jobject error) {
    call_static_void(env, "com/garrinor/gtpl/TrackEnggActivity", "onEngineerLocationError", "(" ACT HUD "Lcom/android/volley/VolleyError;)V",
                     get_obj(env, self, "owner", ACT), get_obj(env, self, "progress", HUD), error);
}
