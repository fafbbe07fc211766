/* PagedMovieErrorListener: a genre tab's page failed. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_PagedMovieErrorListener.h"

#define PAGED "com/garrinor/gtpl/ui2/PagedMovieFragment"

NATIVE(void, ui2_PagedMovieErrorListener_onErrorResponse)(JNIEnv *env, jobject self, jobject error) {
    call_static_void(env, PAGED, "onSearchError", "(" HUD "L" PAGED ";Lcom/android/volley/VolleyError;)V", get_obj(env, self, "progressHud", HUD),
                     get_obj(env, self, "fragment", "L" PAGED ";"), error);
}
