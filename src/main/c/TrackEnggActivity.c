/* TrackEnggActivity: where a ticket's engineer is (extra "id" = the ticket number). */
#include <stdio.h>
#include <stdlib.h>

#include "jni_util.h"
#include "com_garrinor_gtpl_TrackEnggActivity.h"
#include "com_garrinor_gtpl_TrackEnggActivity_TrackEnggTask.h"

#define APP "com/garrinor/gtpl/"
#define ACT "L" APP "TrackEnggActivity;"
#define GMS "com/google/android/gms/"
#define LATLNG GMS "maps/model/LatLng"
#define LL "L" LATLNG ";"
#define MAP "L" GMS "maps/GoogleMap;"
#define MARKER_OPTIONS GMS "maps/model/MarkerOptions"
#define POLY_OPTIONS GMS "maps/model/PolylineOptions"
#define DIALOG "cn/pedant/SweetAlert/SweetAlertDialog"
#define FUSED "L" GMS "location/FusedLocationProviderClient;"
#define POLYLINE "L" GMS "maps/model/Polyline;"
#define BUILDER GMS "common/api/GoogleApiClient$Builder"
#define HASHMAP "Ljava/util/HashMap;"
#define REFRESH_MS 30000
#define ROUTE_COLOR ((jint) 0xFF1565C0)

jobject support_rows(JNIEnv *env, jobject context, const char *op, int count, const char **names, jobject *values);

static int play_services(JNIEnv *env, jobject activity) {
    jobject manager = call_obj(env, activity, "getPackageManager", "()Landroid/content/pm/PackageManager;");
    call_obj(env, manager, "getPackageInfo", "(" STR "I)Landroid/content/pm/PackageInfo;", jstr(env, "com.google.android.gms"), 0);
    if (!(*env)->ExceptionCheck(env)) return 1;
    (*env)->ExceptionClear(env);
    return 0;
}

static jdouble get_double(JNIEnv *env, jobject obj, const char *name) {
    return (*env)->GetDoubleField(env, obj, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), name, "D"));
}

NATIVE(jstring, TrackEnggActivity_getDirectionsUrl)(JNIEnv *env, jobject self, jobject start, jobject end) {
    char url[256];
    snprintf(url, sizeof url, "https://maps.googleapis.com/maps/api/directions/json?origin=%.6f,%.6f&destination=%.6f,%.6f&mode=driving",
             get_double(env, start, "latitude"), get_double(env, start, "longitude"), get_double(env, end, "latitude"), get_double(env, end, "longitude"));
    return service_url(env, jstr(env, url));
}

static jobject marker(JNIEnv *env, jobject position, jstring title) {
    jobject options = new_obj(env, MARKER_OPTIONS, "()V");
    call_obj(env, options, "position", "(" LL ")L" MARKER_OPTIONS ";", position);
    call_obj(env, options, "title", "(" STR ")L" MARKER_OPTIONS ";", title);
    return options;
}

NATIVE(void, TrackEnggActivity_updateMap)(JNIEnv *env, jobject self, jobject start, jobject end, jobject you, jobject engineer) {
    jobject map = get_obj(env, self, "map", MAP);
    const char *add = "(L" MARKER_OPTIONS ";)L" GMS "maps/model/Marker;";
    call_void(env, map, "clear", "()V");
    set_obj(env, self, "startMarker", "L" GMS "maps/model/Marker;", call_obj(env, map, "addMarker", add, you));
    call_obj(env, map, "addMarker", add, engineer);
    if (get_bool(env, self, "isFirst")) {
        set_bool(env, self, "isFirst", JNI_FALSE);
        call_void(env, map, "moveCamera", "(L" GMS "maps/CameraUpdate;)V",
                  call_static_obj(env, GMS "maps/CameraUpdateFactory", "newLatLngZoom", "(" LL "F)L" GMS "maps/CameraUpdate;", end, 14.0f));
    }
    task_run(env, new_obj(env, APP "routing/RouteTask", "(" CTX ")V", self), "java/lang/Object", 1,
             Java_com_garrinor_gtpl_TrackEnggActivity_getDirectionsUrl(env, self, start, end));
}

void track_engg_draw(JNIEnv *env, jobject self) {
    jobject start = get_obj(env, self, "startLatLng", LL), end = get_obj(env, self, "endLatLng", LL);
    if (get_obj(env, self, "map", MAP) == NULL || start == NULL || end == NULL) return;
    jobject cache = get_obj(env, self, "routeCache", HASHMAP);
    jobject name = cache ? call_obj(env, cache, "get", "(" OBJ ")" OBJ, jstr(env, "ENGINEER")) : NULL;
    Java_com_garrinor_gtpl_TrackEnggActivity_updateMap(env, self, start, end, marker(env, start, res_string(env, self, "track_you")),
                                                       marker(env, end, name ? name : res_string(env, self, "track_engineer")));
}

static void locate(JNIEnv *env, jobject self) {
    jobject hud = get_obj(env, self, "endLatLng", LL) == NULL ? show_hud(env, self) : NULL;
    char *ticket = cstr(env, get_obj(env, self, "id", STR)), *mso = cstr(env, get_static_obj(env, APP "utils/AppConfig", "msoUrl", STR));
    char url[512];
    snprintf(url, sizeof url, "%ssupport/EngineerLocation?TicketNo=%s", mso, ticket);
    free(ticket);
    free(mso);
    volley_send(env, new_obj(env, "com/android/volley/toolbox/JsonObjectRequest",
                             "(I" STR JSON "Lcom/android/volley/Response$Listener;Lcom/android/volley/Response$ErrorListener;)V", 0,
                             service_url(env, jstr(env, url)), NULL,
                             new_obj(env, APP "TrackEnggResponseListener", "(" HUD ACT ")V", hud, self),
                             new_obj(env, APP "TrackEnggErrorListener", "(" ACT HUD ")V", self, hud)));
}

NATIVE(void, TrackEnggActivity_onCreate)(JNIEnv *env, jobject self, jobject state) {
    set_content(env, self, state, "activity_track_engg");
    up_toolbar(env, self, "toolbar", "track_title");
    jobject id = call_obj(env, call_obj(env, self, "getIntent", "()" INTENT), "getStringExtra", "(" STR ")" STR, jstr(env, "id"));
    if (id != NULL) set_obj(env, self, "id", STR, id);
    view_set_text(env, find_view(env, self, "tv_ticket"), get_obj(env, self, "id", STR));
    view_on_click(env, find_view(env, self, "btn_call"), new_obj(env, APP "TrackEnggClickListener", "(" ACT ")V", self));
    jobject builder = new_obj(env, GMS "location/LocationRequest$Builder", "(IJ)V", 100, (jlong) 10000);
    set_obj(env, self, "locationRequest", "L" GMS "location/LocationRequest;",
            call_obj(env, builder, "build", "()L" GMS "location/LocationRequest;"));
    int gms = play_services(env, self);
    jobject map;
    if (gms) {
        map = call_static_obj(env, GMS "maps/SupportMapFragment", "newInstance", "()L" GMS "maps/SupportMapFragment;");
        jobject transaction = call_obj(env, call_obj(env, self, "getSupportFragmentManager", "()" FMGR),
                                       "beginTransaction", "()Landroidx/fragment/app/FragmentTransaction;");
        call_obj(env, transaction, "replace", "(ILandroidx/fragment/app/Fragment;)Landroidx/fragment/app/FragmentTransaction;", res_id(env, "id", "map"), map);
        call_void(env, transaction, "commitNow", "()V");
    } else {
        map = new_obj(env, "host/MapStandIn", "(" CTX ")V", self);
        call_void(env, find_view(env, self, "map"), "addView", "(" VIEW ")V", map);
    }
    call_void(env, map, "getMapAsync", "(L" GMS "maps/OnMapReadyCallback;)V", self);
    set_obj(env, self, "fusedLocationClient", FUSED,
            gms ? call_static_obj(env, GMS "location/LocationServices", "getFusedLocationProviderClient", "(Landroid/app/Activity;)" FUSED, self)
                : call_static_obj(env, "host/LocationStandIn", "client", "(" CTX ")" FUSED, self));
    jobject callbacks = new_obj(env, APP "TrackEnggConnectionCallbacks", "(" ACT ")V", self);
    if (gms) {
        jobject api = new_obj(env, BUILDER, "(" CTX ")V", self);
        call_obj(env, api, "addApi", "(L" GMS "common/api/Api;)L" BUILDER ";",
                 get_static_obj(env, GMS "location/LocationServices", "API", "L" GMS "common/api/Api;"));
        call_obj(env, api, "addConnectionCallbacks", "(L" GMS "common/api/GoogleApiClient$ConnectionCallbacks;)L" BUILDER ";", callbacks);
        call_void(env, call_obj(env, api, "build", "()L" GMS "common/api/GoogleApiClient;"), "connect", "()V");
    } else {
        call_void(env, callbacks, "onConnected", "(" BUNDLE ")V", NULL);
    }
    task_execute(env, new_obj(env, APP "TrackEnggActivity$TrackEnggTask", "(" ACT ")V", self));
}

NATIVE(jboolean, TrackEnggActivity_onOptionsItemSelected)(JNIEnv *env, jobject self, jobject item) {
    if (call_int(env, item, "getItemId", "()I") == res_id(env, "id", "android:home")) {
        call_void(env, self, "finish", "()V");
        return JNI_TRUE;
    }
    return super_options_item(env, self, item);
}

NATIVE(void, TrackEnggActivity_onMapReady)(JNIEnv *env, jobject self, jobject map) {
    set_obj(env, self, "map", MAP, map);
    call_void(env, map, "setOnCameraMoveStartedListener", "(L" GMS "maps/GoogleMap$OnCameraMoveStartedListener;)V", self);
    track_engg_draw(env, self);
}

NATIVE(void, TrackEnggActivity_onCameraMoveStarted)(JNIEnv *env, jobject self, jint reason) {
    if (reason == 1) set_bool(env, self, "isFirst", JNI_FALSE);
}

NATIVE(void, TrackEnggActivity_onResult)(JNIEnv *env, jobject self, jobjectArray results) {
    jobject map = get_obj(env, self, "map", MAP);
    if (map == NULL || (*env)->GetArrayLength(env, results) == 0) return;
    jobject routes = (*env)->GetObjectArrayElement(env, results, 0);
    jint count = routes ? list_size(env, routes) : 0;
    if (count == 0) return;
    jobject options = new_obj(env, POLY_OPTIONS, "()V");
    const char *get = "(" OBJ ")" OBJ;
    jclass dbl = (*env)->FindClass(env, "java/lang/Double");
    jmethodID parse = (*env)->GetStaticMethodID(env, dbl, "parseDouble", "(" STR ")D");
    for (jint r = 0; r < count; r++) {
        jobject path = list_get(env, routes, r);
        jint points = list_size(env, path);
        for (jint i = 0; i < points; i++) {
            jobject point = list_get(env, path, i);
            jdouble lat = (*env)->CallStaticDoubleMethod(env, dbl, parse, call_obj(env, point, "get", get, jstr(env, "lat")));
            jdouble lng = (*env)->CallStaticDoubleMethod(env, dbl, parse, call_obj(env, point, "get", get, jstr(env, "lng")));
            call_obj(env, options, "add", "(" LL ")L" POLY_OPTIONS ";", new_obj(env, LATLNG, "(DD)V", lat, lng));
            (*env)->DeleteLocalRef(env, point);
        }
    }
    call_obj(env, options, "width", "(F)L" POLY_OPTIONS ";", 10.0f);
    call_obj(env, options, "color", "(I)L" POLY_OPTIONS ";", ROUTE_COLOR);
    jobject old = get_obj(env, self, "routePolyline", POLYLINE);
    if (old != NULL) call_void(env, old, "remove", "()V");
    set_obj(env, self, "routePolyline", POLYLINE, call_obj(env, map, "addPolyline", "(L" POLY_OPTIONS ";)" POLYLINE, options));
}

NATIVE(void, TrackEnggActivity_onCallClick)(JNIEnv *env, jclass cls, jobject activity, jobject clicked) {
    jobject cache = get_obj(env, activity, "routeCache", HASHMAP);
    if (cache == NULL) return;
    char *mobile = cstr(env, call_obj(env, cache, "get", "(" OBJ ")" OBJ, jstr(env, "ENGINEER_MOBILE")));
    char tel[64];
    snprintf(tel, sizeof tel, "tel:%s", mobile ? mobile : "");
    free(mobile);
    jobject uri = call_static_obj(env, "android/net/Uri", "parse", "(" STR ")Landroid/net/Uri;", jstr(env, tel));
    call_void(env, activity, "startActivity", "(" INTENT ")V",
              new_obj(env, "android/content/Intent", "(" STR "Landroid/net/Uri;)V", jstr(env, "android.intent.action.DIAL"), uri));
}

NATIVE(void, TrackEnggActivity_onLocationUpdatesComplete)(JNIEnv *env, jclass cls, jobject activity, jobject task) {
    if (!call_bool(env, task, "isSuccessful", "()Z")) error_dialog(env, activity, res_string(env, activity, "track_no_location"), NULL);
}

NATIVE(void, TrackEnggActivity_onEngineerLocationError)(JNIEnv *env, jclass cls, jobject activity, jobject hud, jobject error) {
    if (hud != NULL) dialog_dismiss(env, hud);
    error_dialog(env, activity, res_string(env, activity, "track_engineer_unknown"), NULL);
}

NATIVE(void, TrackEnggActivity_onEngineerLocationResponse)(JNIEnv *env, jclass cls, jobject hud, jobject activity, jobject response) {
    if (hud != NULL) dialog_dismiss(env, hud);
    jmethodID opt = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, response), "optDouble", "(" STR ")D");
    jdouble lat = (*env)->CallDoubleMethod(env, response, opt, jstr(env, "LAT")), lng = (*env)->CallDoubleMethod(env, response, opt, jstr(env, "LNG"));
    set_obj(env, activity, "endLatLng", LL, new_obj(env, LATLNG, "(DD)V", lat, lng));
    track_engg_draw(env, activity);
}

NATIVE(void, TrackEnggActivity_refreshEngineerLocation)(JNIEnv *env, jclass cls, jobject activity) {
    if (call_bool(env, activity, "isFinishing", "()Z") || call_bool(env, activity, "isDestroyed", "()Z")) return;
    locate(env, activity);
    call_bool(env, find_view(env, activity, "map"), "postDelayed", "(Ljava/lang/Runnable;J)Z",
              new_obj(env, APP "TrackEnggRunnable", "(" ACT ")V", activity), (jlong) REFRESH_MS);
}

NATIVE(void, TrackEnggActivity_00024TrackEnggTask_onPreExecute)(JNIEnv *env, jobject self) {
    set_obj(env, self, "progress", HUD, show_hud(env, get_obj(env, self, "this$0", ACT)));
}

NATIVE(jobject, TrackEnggActivity_00024TrackEnggTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return call_obj(env, self, "request", "([" STR ")L" SOAP_OBJECT ";",
                    (*env)->NewObjectArray(env, 0, (*env)->FindClass(env, "java/lang/String"), NULL));
}

NATIVE(jobject, TrackEnggActivity_00024TrackEnggTask_request)(JNIEnv *env, jobject self, jobjectArray params) {
    jobject activity = get_obj(env, self, "this$0", ACT);
    const char *names[] = {"TicketNo"};
    jobject values[] = {get_obj(env, activity, "id", STR)};
    return support_rows(env, activity, "GetEngineer", 1, names, values);
}

NATIVE(void, TrackEnggActivity_00024TrackEnggTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    jobject hud = get_obj(env, self, "progress", HUD);
    if (hud != NULL) dialog_dismiss(env, hud);
    call_void(env, self, "onResult", "(L" SOAP_OBJECT ";)V", result);
}

NATIVE(void, TrackEnggActivity_00024TrackEnggTask_onResult)(JNIEnv *env, jobject self, jobject response) {
    jobject activity = get_obj(env, self, "this$0", ACT);
    if (response == NULL || call_int(env, response, "getPropertyCount", "()I") == 0) {
        jobject dialog = new_obj(env, DIALOG, "(" CTX "I)V", activity, 1);
        const char *text = "(" STR ")L" DIALOG ";";
        call_obj(env, dialog, "setTitleText", text, res_string(env, activity, "track_title"));
        call_obj(env, dialog, "setContentText", text, res_string(env, activity, "track_no_engineer"));
        call_obj(env, dialog, "setConfirmText", text, res_string(env, activity, "ok"));
        call_obj(env, dialog, "setConfirmClickListener", "(L" DIALOG "$OnSweetClickListener;)L" DIALOG ";",
                 new_obj(env, APP "TrackEnggDismissListener", "(" ACT ")V", activity));
        call_void(env, dialog, "setCancelable", "(Z)V", JNI_FALSE);
        call_void(env, dialog, "show", "()V");
        return;
    }
    jobject row = call_obj(env, response, "getProperty", "(I)" OBJ, 0);
    jobject cache = new_obj(env, "java/util/HashMap", "()V");
    const char *keys[] = {"ENGINEER", "ENGINEER_MOBILE"}, *views[] = {"tv_engineer", "tv_mobile"};
    for (int i = 0; i < 2; i++) {
        jstring value = row_text(env, row, keys[i]);
        call_obj(env, cache, "put", "(" OBJ OBJ ")" OBJ, jstr(env, keys[i]), value);
        view_set_text(env, find_view(env, activity, views[i]), value);
    }
    set_obj(env, activity, "routeCache", HASHMAP, cache);
    Java_com_garrinor_gtpl_TrackEnggActivity_refreshEngineerLocation(env, NULL, activity);
}

NATIVE(void, TrackEnggActivity_00024TrackEnggTask_onNoEngineerOkClick)(JNIEnv *env, jclass cls, jobject activity, jobject alert) {
    call_void(env, alert, "dismissWithAnimation", "()V");
    call_void(env, activity, "finish", "()V");
}
