/* com.garrinor.gtpl.ui2.PagedMovieResponseListener: a genre tab's page has come. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_PagedMovieResponseListener.h"

NATIVE(void, ui2_PagedMovieResponseListener_onResponse)(JNIEnv *env, jobject self, jobject response) {
    call_static_void(env, "com/garrinor/gtpl/ui2/PagedMovieFragment", "onSearchResponse",
                     "(Lcom/garrinor/gtpl/ui2/PagedMovieFragment;Lcom/kaopiz/kprogresshud/KProgressHUD;Lorg/json/JSONObject;)V",
                     get_obj(env, self, "fragment", "Lcom/garrinor/gtpl/ui2/PagedMovieFragment;"),
                     get_obj(env, self, "progressHud", "Lcom/kaopiz/kprogresshud/KProgressHUD;"), response);
}
