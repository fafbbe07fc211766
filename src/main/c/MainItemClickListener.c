/* MainItemClickListener: a drawer row. */
#include "jni_util.h"
#include "com_garrinor_gtpl_MainItemClickListener.h"

#define MAIN "com/garrinor/gtpl/MainActivity"

NATIVE(void, MainItemClickListener_onItemClick)(JNIEnv *env, jobject self, jobject parent, jobject view, jint position, jlong id) {
    call_static_void(env, MAIN, "onDrawerItemClick", "(L" MAIN ";Landroid/widget/AdapterView;" VIEW "IJ)V",
                     get_obj(env, self, "activity", "L" MAIN ";"), parent, view, position, id);
}
