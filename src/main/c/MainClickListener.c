/* MainClickListener: the drawer header. */
#include "jni_util.h"
#include "com_garrinor_gtpl_MainClickListener.h"

NATIVE(void, MainClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, "com/garrinor/gtpl/MainActivity", "q", "(Lcom/garrinor/gtpl/MainActivity;" VIEW ")V",
                     get_obj(env, self, "activity", "Lcom/garrinor/gtpl/MainActivity;"), view);
}
