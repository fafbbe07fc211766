/* ReportErrorListener: a next page of the Movies tab failed. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ReportErrorListener.h"

NATIVE(void, ui2_ReportErrorListener_onErrorResponse)(JNIEnv *env, jobject self, jobject answer) {
    jobject fragment = get_obj(env, self, "presenter", "Lcom/garrinor/gtpl/ui2/MovieGridFragment;");
    jobject hud = get_obj(env, self, "progressHud", HUD);
    call_static_void(env, "com/garrinor/gtpl/ui2/MovieGridFragment", "onPageError",
                     "(" HUD "Lcom/garrinor/gtpl/ui2/MovieGridFragment;Lcom/android/volley/VolleyError;)V", hud, fragment, answer);
}
