/* ReportErrorListener: a next page of the Movies tab failed. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ReportErrorListener.h"

#define GRID "com/garrinor/gtpl/ui2/MovieGridFragment"

NATIVE(void, ui2_ReportErrorListener_onErrorResponse)(JNIEnv *env, jobject self, jobject answer) {
    jobject fragment = get_obj(env, self, "presenter", "L" GRID ";"), hud = get_obj(env, self, "progressHud", HUD);
    call_static_void(env, GRID, "onPageError", "(" HUD "L" GRID ";Lcom/android/volley/VolleyError;)V", hud, fragment, answer);
}
