/* MainItemRunnable: opens a drawer row's screen once the drawer has closed. */
#include "jni_util.h"
#include "com_garrinor_gtpl_MainItemRunnable.h"

NATIVE(void, MainItemRunnable_run)(JNIEnv *env, jobject self) {
    call_static_void(env, "com/garrinor/gtpl/MainActivity", "p", "(Lcom/garrinor/gtpl/MainActivity;ILcom/garrinor/gtpl/model/Menu2;)V",
                     get_obj(env, self, "activity", "Lcom/garrinor/gtpl/MainActivity;"), get_int(env, self, "position"),
                     get_obj(env, self, "item", "Lcom/garrinor/gtpl/model/Menu2;"));
}
