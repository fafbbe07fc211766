/* ProgressErrorListener: a film's showings failed. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ProgressErrorListener.h"

#define LIST "com/garrinor/gtpl/ui2/MovieListFragment"

NATIVE(void, ui2_ProgressErrorListener_onErrorResponse)(JNIEnv *env, jobject self, jobject answer) {
    jobject fragment = get_obj(env, self, "presenter", "L" LIST ";"), hud = get_obj(env, self, "progressHud", HUD);
    call_static_void(env, LIST, "handleError", "(" HUD "L" LIST ";Lcom/android/volley/VolleyError;)V", hud, fragment, answer);
}
