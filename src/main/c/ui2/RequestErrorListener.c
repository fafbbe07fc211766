/* RequestErrorListener: a TV guide page failed. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_RequestErrorListener.h"

#define MOVIES "com/garrinor/gtpl/ui2/MoviesFragment"

NATIVE(void, ui2_RequestErrorListener_onErrorResponse)(JNIEnv *env, jobject self, jobject error) {
    call_static_void(env, MOVIES, "onPageError", "(" HUD "L" MOVIES ";Lcom/android/volley/VolleyError;)V", get_obj(env, self, "hud", HUD),
                     get_obj(env, self, "target", "L" MOVIES ";"), error);
}
