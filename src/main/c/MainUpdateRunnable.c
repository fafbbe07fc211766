/* MainUpdateRunnable: shows the chosen account's data on the current screen. */
#include "jni_util.h"
#include "com_garrinor_gtpl_MainUpdateRunnable.h"

NATIVE(void, MainUpdateRunnable_run)(JNIEnv *env, jobject self) {
    call_static_void(env, "com/garrinor/gtpl/MainActivity", "r", "(Lcom/garrinor/gtpl/MainActivity;)V",
                     get_obj(env, self, "activity", "Lcom/garrinor/gtpl/MainActivity;"));
}
