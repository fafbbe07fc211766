/* SplashDelayRunnable: the end of the splash delay. */
#include "jni_util.h"
#include "com_garrinor_gtpl_SplashDelayRunnable.h"
#include "com_garrinor_gtpl_SplashScreen.h"

NATIVE(void, SplashDelayRunnable_run)(JNIEnv *env, jobject self) {
    Java_com_garrinor_gtpl_SplashScreen_checkForUpdate(env, NULL, get_obj(env, self, "activity", "Lcom/garrinor/gtpl/SplashScreen;"));
}
