/* SplashNavRunnable: opens the next screen on the main thread. */
#include "jni_util.h"
#include "com_garrinor_gtpl_SplashNavRunnable.h"
#include "com_garrinor_gtpl_SplashScreen.h"

NATIVE(void, SplashNavRunnable_run)(JNIEnv *env, jobject self) {
    Java_com_garrinor_gtpl_SplashScreen_openNextScreen(env, NULL, get_obj(env, self, "activity", "Lcom/garrinor/gtpl/SplashScreen;"));
}
