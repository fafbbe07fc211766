/* PagedMovieResponseListener: a genre tab's page has come. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_PagedMovieResponseListener.h"

#define PAGED "com/garrinor/gtpl/ui2/PagedMovieFragment"

NATIVE(void, ui2_PagedMovieResponseListener_onResponse)(JNIEnv *env, jobject self, jobject response) {
    call_static_void(env, PAGED, "onSearchResponse", "(L" PAGED ";" HUD JSON ")V", get_obj(env, self, "fragment", "L" PAGED ";"),
                     get_obj(env, self, "progressHud", HUD), response);
}
