/* TrackEnggLocationCallback: the user's position updates (TrackEnggConnectionCallbacks.updateUserLocation). */
#include "jni_util.h"
#include "com_garrinor_gtpl_TrackEnggLocationCallback.h"

#define ACT "Lcom/garrinor/gtpl/TrackEnggActivity;"

NATIVE(void, TrackEnggLocationCallback_onLocationResult)(JNIEnv *env, jobject self, jobject result) {
    call_static_void(env, "com/garrinor/gtpl/TrackEnggConnectionCallbacks", "updateUserLocation", "(" ACT "Landroid/location/Location;)V",
                     get_obj(env, self, "activity", ACT), call_obj(env, result, "getLastLocation", "()Landroid/location/Location;"));
}
