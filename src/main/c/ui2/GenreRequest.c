/* GenreRequest: a TV-guide request (GenreFragment) with the app's token (AppConfig's tokenKey, authToken). */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_GenreRequest.h"

jobject ui2_guide_headers(JNIEnv *env) {
    jobject headers = new_obj(env, "java/util/HashMap", "()V");
    call_obj(env, headers, "put", "(" OBJ OBJ ")" OBJ, get_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "tokenKey", STR),
             get_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "authToken", STR));
    return headers;
}

NATIVE(jobject, ui2_GenreRequest_getHeaders)(JNIEnv *env, jobject self) {
    return ui2_guide_headers(env);
}
