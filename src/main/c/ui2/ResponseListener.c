/* com.garrinor.gtpl.ui2.ResponseListener: a TV guide page has come. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ResponseListener.h"

NATIVE(void, ui2_ResponseListener_onResponse)(JNIEnv *env, jobject self, jobject response) {
    call_static_void(env, "com/garrinor/gtpl/ui2/MoviesFragment", "t",
                     "(Lcom/kaopiz/kprogresshud/KProgressHUD;Lcom/garrinor/gtpl/ui2/MoviesFragment;Lorg/json/JSONObject;)V",
                     get_obj(env, self, "hud", "Lcom/kaopiz/kprogresshud/KProgressHUD;"),
                     get_obj(env, self, "target", "Lcom/garrinor/gtpl/ui2/MoviesFragment;"), response);
}
