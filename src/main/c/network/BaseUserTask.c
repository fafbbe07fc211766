/* BaseUserTask: a service task that shows a progress HUD while it runs. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_network_BaseUserTask.h"

NATIVE(void, network_BaseUserTask_onPreExecute)(JNIEnv *env, jobject self) {
    if (!get_bool(env, self, "showProgress")) return;
    set_obj(env, self, "progressHud", HUD, show_hud(env, get_obj(env, self, "context", CTX)));
}

NATIVE(void, network_BaseUserTask_onResult)(JNIEnv *env, jobject self, jobject response) {
    jobject hud = get_obj(env, self, "progressHud", HUD);
    if (hud != NULL) dialog_dismiss(env, hud);
}
