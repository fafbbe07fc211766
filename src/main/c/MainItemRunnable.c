/* MainItemRunnable: opens a drawer row's screen once the drawer has closed. */
#include "jni_util.h"
#include "com_garrinor_gtpl_MainItemRunnable.h"

#define MAIN "com/garrinor/gtpl/MainActivity"

NATIVE(void, MainItemRunnable_run)(JNIEnv *env, jobject self) {
    call_static_void(env, MAIN, "openDrawerItem", "(L" MAIN ";ILcom/garrinor/gtpl/model/DrawerItem;)V",
                     get_obj(env, self, "activity", "L" MAIN ";"), get_int(env, self, "position"),
                     get_obj(env, self, "item", "Lcom/garrinor/gtpl/model/DrawerItem;"));
}
