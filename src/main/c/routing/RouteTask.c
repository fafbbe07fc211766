/* RouteTask: fetches a directions URL on a worker, RouteFinder turns the answer into routes, and the ... */
#include "../jni_util.h"
#include "com_garrinor_gtpl_routing_RouteTask.h"

NATIVE(jobject, routing_RouteTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    jobjectArray urls = (*env)->NewObjectArray(env, 1, (*env)->FindClass(env, "java/lang/String"), (*env)->GetObjectArrayElement(env, params, 0));
    return call_obj(env, self, "request", "([" STR ")Ljava/util/List;", urls);
}

NATIVE(jobject, routing_RouteTask_request)(JNIEnv *env, jobject self, jobjectArray args) {
    jobject url = new_obj(env, "java/net/URL", "(" STR ")V", (*env)->GetObjectArrayElement(env, args, 0));
    jobject in = (*env)->ExceptionCheck(env) ? NULL : call_obj(env, url, "openStream", "()Ljava/io/InputStream;");
    jobject bytes = (*env)->ExceptionCheck(env) ? NULL : call_obj(env, in, "readAllBytes", "()[B");
    jobject json = (*env)->ExceptionCheck(env) ? NULL : new_obj(env, "org/json/JSONObject", "(" STR ")V",
                                                                 new_obj(env, "java/lang/String", "([B" STR ")V", bytes, jstr(env, "UTF-8")));
    if (check_exception(env) || json == NULL) return new_obj(env, "java/util/ArrayList", "()V");
    call_void(env, in, "close", "()V");
    return call_obj(env, new_obj(env, "com/garrinor/gtpl/routing/RouteFinder", "()V"), "parseRoutes", "(" JSON ")Ljava/util/List;", json);
}

NATIVE(void, routing_RouteTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    call_void(env, self, "onResult", "(Ljava/util/List;)V", result);
}

NATIVE(void, routing_RouteTask_onResult)(JNIEnv *env, jobject self, jobject routes) {
    jobjectArray results = (*env)->NewObjectArray(env, 1, (*env)->FindClass(env, "java/lang/Object"), routes);
    call_void(env, get_obj(env, self, "callback", "Lcom/garrinor/gtpl/routing/RouteCallback;"), "onResult", "([" OBJ ")V", results);
}
