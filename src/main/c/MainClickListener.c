/* MainClickListener: the drawer header. */
#include "jni_util.h"
#include "com_garrinor_gtpl_MainClickListener.h"

#define MAIN "com/garrinor/gtpl/MainActivity"

NATIVE(void, MainClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, MAIN, "openProfileOrExit", "(L" MAIN ";" VIEW ")V", get_obj(env, self, "activity", "L" MAIN ";"), view);
}
