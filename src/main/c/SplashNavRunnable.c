/* SplashNavRunnable: opens the next screen on the main thread. */
#include "jni_util.h"
#include "com_garrinor_gtpl_SplashNavRunnable.h"

NATIVE(void, SplashNavRunnable_run)(JNIEnv *env, jobject self) {
    jobject screen = get_obj(env, self, "activity", "Lcom/garrinor/gtpl/SplashScreen;");
    call_static_void(env, "com/garrinor/gtpl/SplashScreen", "i", "(Lcom/garrinor/gtpl/SplashScreen;)V", screen);
}
