/* com.garrinor.gtpl.ui2.RequestErrorListener: a TV guide page failed. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_RequestErrorListener.h"

NATIVE(void, ui2_RequestErrorListener_onErrorResponse)(JNIEnv *env, jobject self, jobject error) {
    call_static_void(env, "com/garrinor/gtpl/ui2/MoviesFragment", "r",
                     "(Lcom/kaopiz/kprogresshud/KProgressHUD;Lcom/garrinor/gtpl/ui2/MoviesFragment;Lcom/android/volley/VolleyError;)V",
                     get_obj(env, self, "hud", "Lcom/kaopiz/kprogresshud/KProgressHUD;"),
                     get_obj(env, self, "target", "Lcom/garrinor/gtpl/ui2/MoviesFragment;"), error);
}
