/* com.garrinor.gtpl.ui2.ResponseSuccessListener: a film's showings have come. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ResponseSuccessListener.h"

NATIVE(void, ui2_ResponseSuccessListener_onResponse)(JNIEnv *env, jobject self, jobject answer) {
    jobject fragment = get_obj(env, self, "presenter", "Lcom/garrinor/gtpl/ui2/MovieListFragment;");
    jobject hud = get_obj(env, self, "progressHud", "Lcom/kaopiz/kprogresshud/KProgressHUD;");
    call_static_void(env, "com/garrinor/gtpl/ui2/MovieListFragment", "handleResponse",
                     "(Lcom/garrinor/gtpl/ui2/MovieListFragment;Lcom/kaopiz/kprogresshud/KProgressHUD;Lorg/json/JSONObject;)V", fragment, hud, answer);
}
