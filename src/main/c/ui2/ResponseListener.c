/* ResponseListener: a TV guide page has come. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ResponseListener.h"

#define MOVIES "com/garrinor/gtpl/ui2/MoviesFragment"

NATIVE(void, ui2_ResponseListener_onResponse)(JNIEnv *env, jobject self, jobject response) {
    call_static_void(env, MOVIES, "onPageResponse", "(" HUD "L" MOVIES ";" JSON ")V", get_obj(env, self, "hud", HUD),
                     get_obj(env, self, "target", "L" MOVIES ";"), response);
}
