/* SplashDelayRunnable: the end of the splash delay. */
#include "jni_util.h"
#include "com_garrinor_gtpl_SplashDelayRunnable.h"

NATIVE(void, SplashDelayRunnable_run)(JNIEnv *env, jobject self) {
    jobject screen = get_obj(env, self, "activity", "Lcom/garrinor/gtpl/SplashScreen;");
    call_static_void(env, "com/garrinor/gtpl/SplashScreen", "g", "(Lcom/garrinor/gtpl/SplashScreen;)V", screen);
}
