/* com.garrinor.gtpl.network.BaseStringTask: a service task with a text answer that shows a progress HUD while it runs. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_network_BaseStringTask.h"

#define HUD "Lcom/kaopiz/kprogresshud/KProgressHUD;"

JNIEXPORT void JNICALL Java_com_garrinor_gtpl_network_BaseStringTask_onPreExecute(JNIEnv *env, jobject self) {
    if (!get_bool(env, self, "showProgress")) return;
    set_obj(env, self, "progressHud", HUD, call_static_obj(env, "com/garrinor/gtpl/utils/ActivityUtils", "l",
            "(Landroid/content/Context;)" HUD, get_obj(env, self, "context", "Landroid/content/Context;")));
}

/* The answer has come: the HUD closes. */
JNIEXPORT void JNICALL Java_com_garrinor_gtpl_network_BaseStringTask_a(JNIEnv *env, jobject self, jstring response) {
    jobject hud = get_obj(env, self, "progressHud", HUD);
    if (hud != NULL) call_void(env, hud, "dismiss", "()V");
}
