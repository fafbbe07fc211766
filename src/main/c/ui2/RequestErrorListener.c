/* RequestErrorListener: a TV guide page failed. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_RequestErrorListener.h"

NATIVE(void, ui2_RequestErrorListener_onErrorResponse)(JNIEnv *env, jobject self, jobject error) {
    call_static_void(env, "com/garrinor/gtpl/ui2/MoviesFragment", "r",
                     "(" HUD "Lcom/garrinor/gtpl/ui2/MoviesFragment;Lcom/android/volley/VolleyError;)V",
                     get_obj(env, self, "hud", HUD),
                     get_obj(env, self, "target", "Lcom/garrinor/gtpl/ui2/MoviesFragment;"), error);
}
