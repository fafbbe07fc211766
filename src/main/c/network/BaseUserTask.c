/* com.garrinor.gtpl.network.BaseUserTask: a service task that shows a progress HUD while it runs. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_network_BaseUserTask.h"

#define HUD "Lcom/kaopiz/kprogresshud/KProgressHUD;"

JNIEXPORT void JNICALL Java_com_garrinor_gtpl_network_BaseUserTask_onPreExecute(JNIEnv *env, jobject self) {
    if (!get_bool(env, self, "showProgress")) return;
    set_obj(env, self, "progressHud", HUD, call_static_obj(env, "com/garrinor/gtpl/utils/ActivityUtils", "l",
            "(Landroid/content/Context;)" HUD, get_obj(env, self, "context", "Landroid/content/Context;")));
}

/* The answer has come: the HUD closes. */
JNIEXPORT void JNICALL Java_com_garrinor_gtpl_network_BaseUserTask_a(JNIEnv *env, jobject self, jobject response) {
    jobject hud = get_obj(env, self, "progressHud", HUD);
    if (hud != NULL) call_void(env, hud, "dismiss", "()V");
}
