/* MainUpdateRunnable: shows the chosen account's data on the current screen. */
#include "jni_util.h"
#include "com_garrinor_gtpl_MainUpdateRunnable.h"

#define MAIN "com/garrinor/gtpl/MainActivity"

NATIVE(void, MainUpdateRunnable_run)(JNIEnv *env, jobject self) {
    call_static_void(env, MAIN, "refreshCurrentScreen", "(L" MAIN ";)V", get_obj(env, self, "activity", "L" MAIN ";"));
}
