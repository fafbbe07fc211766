/* ProgressErrorListener: a film's showings failed. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ProgressErrorListener.h"

NATIVE(void, ui2_ProgressErrorListener_onErrorResponse)(JNIEnv *env, jobject self, jobject answer) {
    jobject fragment = get_obj(env, self, "presenter", "Lcom/garrinor/gtpl/ui2/MovieListFragment;");
    jobject hud = get_obj(env, self, "progressHud", HUD);
    call_static_void(env, "com/garrinor/gtpl/ui2/MovieListFragment", "handleError",
                     "(" HUD "Lcom/garrinor/gtpl/ui2/MovieListFragment;Lcom/android/volley/VolleyError;)V", hud, fragment, answer);
}
