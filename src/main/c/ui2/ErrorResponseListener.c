/* ErrorResponseListener: the Movies tab's first page failed. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ErrorResponseListener.h"

NATIVE(void, ui2_ErrorResponseListener_onErrorResponse)(JNIEnv *env, jobject self, jobject answer) {
    jobject fragment = get_obj(env, self, "owner", "Lcom/garrinor/gtpl/ui2/MovieGridFragment;");
    jobject hud = get_obj(env, self, "progressHud", HUD);
    call_static_void(env, "com/garrinor/gtpl/ui2/MovieGridFragment", "onSearchError",
                     "(" HUD "Lcom/garrinor/gtpl/ui2/MovieGridFragment;Lcom/android/volley/VolleyError;)V", hud, fragment, answer);
}
