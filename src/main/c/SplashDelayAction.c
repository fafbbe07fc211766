/* SplashDelayAction: what the update check calls when no update is to be made. */
#include "jni_util.h"
#include "com_garrinor_gtpl_SplashDelayAction.h"

NATIVE(jobject, SplashDelayAction_invoke)(JNIEnv *env, jobject self) {
    jobject screen = get_obj(env, self, "screen", "Lcom/garrinor/gtpl/SplashScreen;");
    jobject next = new_obj(env, "com/garrinor/gtpl/SplashNavRunnable", "(Lcom/garrinor/gtpl/SplashScreen;)V", screen);
    call_void(env, screen, "runOnUiThread", "(Ljava/lang/Runnable;)V", next);
    return kotlin_unit(env);
}
