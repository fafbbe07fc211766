/* PagedJsonRequest: a TV-guide request (PagedMovieFragment) with the app's token. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_PagedJsonRequest.h"

jobject ui2_guide_headers(JNIEnv *env);

NATIVE(jobject, ui2_PagedJsonRequest_getHeaders)(JNIEnv *env, jobject self) {
    return ui2_guide_headers(env);
}
