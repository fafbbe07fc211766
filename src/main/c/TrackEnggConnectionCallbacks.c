/* TrackEnggConnectionCallbacks: the location service connected: the last known position ... */
#include "jni_util.h"
#include "com_garrinor_gtpl_TrackEnggConnectionCallbacks.h"

void track_engg_draw(JNIEnv *env, jobject activity);

#define ACT "Lcom/garrinor/gtpl/TrackEnggActivity;"
#define LOC "Lcom/google/android/gms/location/"
#define TASK "Lcom/google/android/gms/tasks/Task;"

NATIVE(void, TrackEnggConnectionCallbacks_onConnected)(JNIEnv *env, jobject self, jobject bundle) {
    jobject activity = get_obj(env, self, "activity", ACT);
    jobject client = get_obj(env, activity, "fusedLocationClient", LOC "FusedLocationProviderClient;");
    call_obj(env, call_obj(env, client, "getLastLocation", "()" TASK), "addOnSuccessListener", "(Lcom/google/android/gms/tasks/OnSuccessListener;)" TASK,
             new_obj(env, "com/garrinor/gtpl/TrackEnggSuccessListener", "(" ACT ")V", activity));
    jobject updates = call_obj(env, client, "requestLocationUpdates", "(" LOC "LocationRequest;" LOC "LocationCallback;Landroid/os/Looper;)" TASK,
                               get_obj(env, activity, "locationRequest", LOC "LocationRequest;"),
                               new_obj(env, "com/garrinor/gtpl/TrackEnggLocationCallback", "(" ACT ")V", activity),
                               call_static_obj(env, "android/os/Looper", "getMainLooper", "()Landroid/os/Looper;"));
    call_obj(env, updates, "addOnCompleteListener", "(Lcom/google/android/gms/tasks/OnCompleteListener;)" TASK,
             new_obj(env, "com/garrinor/gtpl/TrackEnggCompleteListener", "(" ACT ")V", activity));
}

NATIVE(void, TrackEnggConnectionCallbacks_onConnectionSuspended)(JNIEnv *env, jobject self, jint cause) {
}

NATIVE(void, TrackEnggConnectionCallbacks_updateUserLocation)(JNIEnv *env, jclass cls, jobject activity, jobject location) {
    if (location == NULL) return;
    jclass type = (*env)->GetObjectClass(env, location);
    jdouble lat = (*env)->CallDoubleMethod(env, location, (*env)->GetMethodID(env, type, "getLatitude", "()D"));
    jdouble lng = (*env)->CallDoubleMethod(env, location, (*env)->GetMethodID(env, type, "getLongitude", "()D"));
    set_obj(env, activity, "startLatLng", "Lcom/google/android/gms/maps/model/LatLng;",
            new_obj(env, "com/google/android/gms/maps/model/LatLng", "(DD)V", lat, lng));
    track_engg_draw(env, activity);
}
