/* PagedJsonRequest: a TV-guide request (PagedMovieFragment) that sends the token the app keeps ... */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_PagedJsonRequest.h"

NATIVE(jobject, ui2_PagedJsonRequest_getHeaders)(JNIEnv *env, jobject self) {
    jobject headers = new_obj(env, "java/util/HashMap", "()V");
    call_obj(env, headers, "put", "(" OBJ OBJ ")" OBJ,
             get_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "tokenKey", STR),
             get_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "authToken", STR));
    return headers;
}
