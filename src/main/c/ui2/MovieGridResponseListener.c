/* MovieGridResponseListener: the Movies tab's first page has come. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_MovieGridResponseListener.h"

#define GRID "com/garrinor/gtpl/ui2/MovieGridFragment"

NATIVE(void, ui2_MovieGridResponseListener_onResponse)(JNIEnv *env, jobject self, jobject answer) {
    jobject fragment = get_obj(env, self, "owner", "L" GRID ";"), hud = get_obj(env, self, "progressHud", HUD);
    call_static_void(env, GRID, "onSearchResponse", "(L" GRID ";" HUD JSON ")V", fragment, hud, answer);
}
