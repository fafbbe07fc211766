/* HeadersRequest: a TV-guide request (MoviesFragment) with the app's token. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_HeadersRequest.h"

jobject ui2_guide_headers(JNIEnv *env);

NATIVE(jobject, ui2_HeadersRequest_getHeaders)(JNIEnv *env, jobject self) {
    return ui2_guide_headers(env);
}
