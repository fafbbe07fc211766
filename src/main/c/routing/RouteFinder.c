/* RouteFinder: a Directions API answer's routes: parseRoutes gives, per route, the points of its legs' steps as ... */
#include <stdio.h>
#include <stdlib.h>

#include "../jni_util.h"
#include "com_garrinor_gtpl_routing_RouteFinder.h"

NATIVE(jobject, routing_RouteFinder_decodePolyline)(JNIEnv *env, jobject self, jstring encoded) {
    jobject points = new_obj(env, "java/util/ArrayList", "()V");
    char *text = cstr(env, encoded);
    long lat = 0, lng = 0;
    for (const char *p = text; p != NULL && *p != '\0';) {
        long delta[2];
        for (int k = 0; k < 2; k++) {
            long result = 0;
            int shift = 0, b;
            do {
                b = *p ? *p++ - 63 : 0;
                result |= (long) (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            delta[k] = (result & 1) ? ~(result >> 1) : (result >> 1);
        }
        lat += delta[0];
        lng += delta[1];
        list_add(env, points, new_obj(env, "com/google/android/gms/maps/model/LatLng", "(DD)V", lat / 1e5, lng / 1e5));
    }
    free(text);
    return points;
}

static jobject array(JNIEnv *env, jobject json, const char *name) {
    return call_obj(env, json, "optJSONArray", "(" STR ")Lorg/json/JSONArray;", jstr(env, name));
}

static jint length(JNIEnv *env, jobject array) {
    return array ? call_int(env, array, "length", "()I") : 0;
}

static jobject at(JNIEnv *env, jobject array, jint i) {
    return call_obj(env, array, "getJSONObject", "(I)" JSON, i);
}

static void put(JNIEnv *env, jobject map, const char *key, jobject point, const char *field) {
    char text[32];
    snprintf(text, sizeof text, "%.5f", (*env)->GetDoubleField(env, point, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, point), field, "D")));
    call_obj(env, map, "put", "(" OBJ OBJ ")" OBJ, jstr(env, key), jstr(env, text));
}

NATIVE(jobject, routing_RouteFinder_parseRoutes)(JNIEnv *env, jobject self, jobject json) {
    jobject routes = new_obj(env, "java/util/ArrayList", "()V");
    jobject route_list = array(env, json, "routes");
    for (jint r = 0; r < length(env, route_list); r++) {
        jobject path = new_obj(env, "java/util/ArrayList", "()V");
        jobject legs = array(env, at(env, route_list, r), "legs");
        for (jint l = 0; l < length(env, legs); l++) {
            jobject steps = array(env, at(env, legs, l), "steps");
            for (jint s = 0; s < length(env, steps); s++) {
                jobject polyline = call_obj(env, at(env, steps, s), "optJSONObject", "(" STR ")" JSON, jstr(env, "polyline"));
                if (polyline == NULL) continue;
                jobject points = Java_com_garrinor_gtpl_routing_RouteFinder_decodePolyline(env, self, call_obj(env, polyline, "optString", "(" STR ")" STR,
                                                                                                               jstr(env, "points")));
                for (jint i = 0; i < list_size(env, points); i++) {
                    jobject point = list_get(env, points, i);
                    jobject map = new_obj(env, "java/util/HashMap", "()V");
                    put(env, map, "lat", point, "latitude");
                    put(env, map, "lng", point, "longitude");
                    list_add(env, path, map);
                    (*env)->DeleteLocalRef(env, point);
                    (*env)->DeleteLocalRef(env, map);
                }
            }
        }
        list_add(env, routes, path);
    }
    return routes;
}
