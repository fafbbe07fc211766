/* ResponseSuccessListener: a film's showings have come. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ResponseSuccessListener.h"

#define LIST "com/garrinor/gtpl/ui2/MovieListFragment"

NATIVE(void, ui2_ResponseSuccessListener_onResponse)(JNIEnv *env, jobject self, jobject answer) {
    jobject fragment = get_obj(env, self, "presenter", "L" LIST ";"), hud = get_obj(env, self, "progressHud", HUD);
    call_static_void(env, LIST, "handleResponse", "(L" LIST ";" HUD JSON ")V", fragment, hud, answer);
}
