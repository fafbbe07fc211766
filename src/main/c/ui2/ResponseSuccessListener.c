/* ResponseSuccessListener: a film's showings have come. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ResponseSuccessListener.h"

NATIVE(void, ui2_ResponseSuccessListener_onResponse)(JNIEnv *env, jobject self, jobject answer) {
    jobject fragment = get_obj(env, self, "presenter", "Lcom/garrinor/gtpl/ui2/MovieListFragment;");
    jobject hud = get_obj(env, self, "progressHud", HUD);
    call_static_void(env, "com/garrinor/gtpl/ui2/MovieListFragment", "handleResponse",
                     "(Lcom/garrinor/gtpl/ui2/MovieListFragment;" HUD JSON ")V", fragment, hud, answer);
}
