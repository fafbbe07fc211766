/* GridNextPageRequest: a TV-guide request (MovieGridFragment, next pages) with the app's token. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_GridNextPageRequest.h"

jobject ui2_guide_headers(JNIEnv *env);

NATIVE(jobject, ui2_GridNextPageRequest_getHeaders)(JNIEnv *env, jobject self) {
    return ui2_guide_headers(env);
}
