/* BaseStringTask: a service task with a text answer that shows a progress HUD while it runs. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_network_BaseStringTask.h"

NATIVE(void, network_BaseStringTask_onPreExecute)(JNIEnv *env, jobject self) {
    if (!get_bool(env, self, "showProgress")) return;
    set_obj(env, self, "progressHud", HUD, show_hud(env, get_obj(env, self, "context", CTX)));
}

NATIVE(void, network_BaseStringTask_onResult)(JNIEnv *env, jobject self, jstring response) {
    jobject hud = get_obj(env, self, "progressHud", HUD);
    if (hud != NULL) dialog_dismiss(env, hud);
}
