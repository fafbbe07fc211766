/* GridFirstPageRequest: a TV-guide request (MovieGridFragment, first page) with the app's token. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_GridFirstPageRequest.h"

jobject ui2_guide_headers(JNIEnv *env);

NATIVE(jobject, ui2_GridFirstPageRequest_getHeaders)(JNIEnv *env, jobject self) {
    return ui2_guide_headers(env);
}
