/* ErrorResponseListener: the Movies tab's first page failed. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ErrorResponseListener.h"

#define GRID "com/garrinor/gtpl/ui2/MovieGridFragment"

NATIVE(void, ui2_ErrorResponseListener_onErrorResponse)(JNIEnv *env, jobject self, jobject answer) {
    jobject fragment = get_obj(env, self, "owner", "L" GRID ";"), hud = get_obj(env, self, "progressHud", HUD);
    call_static_void(env, GRID, "onSearchError", "(" HUD "L" GRID ";Lcom/android/volley/VolleyError;)V", hud, fragment, answer);
}
