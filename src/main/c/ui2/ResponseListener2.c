/* ResponseListener2: the Movies tab's first page has come. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ResponseListener2.h"

NATIVE(void, ui2_ResponseListener2_onResponse)(JNIEnv *env, jobject self, jobject answer) {
    jobject fragment = get_obj(env, self, "owner", "Lcom/garrinor/gtpl/ui2/MovieGridFragment;");
    jobject hud = get_obj(env, self, "progressHud", HUD);
    call_static_void(env, "com/garrinor/gtpl/ui2/MovieGridFragment", "onSearchResponse",
                     "(Lcom/garrinor/gtpl/ui2/MovieGridFragment;" HUD JSON ")V", fragment, hud, answer);
}
