/* ResponseListener: a TV guide page has come. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ResponseListener.h"

NATIVE(void, ui2_ResponseListener_onResponse)(JNIEnv *env, jobject self, jobject response) {
    call_static_void(env, "com/garrinor/gtpl/ui2/MoviesFragment", "t",
                     "(" HUD "Lcom/garrinor/gtpl/ui2/MoviesFragment;" JSON ")V",
                     get_obj(env, self, "hud", HUD),
                     get_obj(env, self, "target", "Lcom/garrinor/gtpl/ui2/MoviesFragment;"), response);
}
