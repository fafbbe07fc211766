/* PagedMovieResponseListener: a genre tab's page has come. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_PagedMovieResponseListener.h"

NATIVE(void, ui2_PagedMovieResponseListener_onResponse)(JNIEnv *env, jobject self, jobject response) {
    call_static_void(env, "com/garrinor/gtpl/ui2/PagedMovieFragment", "onSearchResponse",
                     "(Lcom/garrinor/gtpl/ui2/PagedMovieFragment;" HUD JSON ")V",
                     get_obj(env, self, "fragment", "Lcom/garrinor/gtpl/ui2/PagedMovieFragment;"),
                     get_obj(env, self, "progressHud", HUD), response);
}
