/* TrackEnggSuccessListener: the user's last known position (TrackEnggConnectionCallbacks.updateUserLocation). */
#include "jni_util.h"
#include "com_garrinor_gtpl_TrackEnggSuccessListener.h"

#define ACT "Lcom/garrinor/gtpl/TrackEnggActivity;"

NATIVE(void, TrackEnggSuccessListener_onSuccess)(JNIEnv *env, jobject self, jobject location) {
    call_static_void(env, "com/garrinor/gtpl/TrackEnggConnectionCallbacks", "updateUserLocation", "(" ACT "Landroid/location/Location;)V",
                     get_obj(env, self, "owner", ACT), location);
}
