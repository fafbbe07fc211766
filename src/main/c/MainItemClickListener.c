/* MainItemClickListener: a drawer row. */
#include "jni_util.h"
#include "com_garrinor_gtpl_MainItemClickListener.h"

NATIVE(void, MainItemClickListener_onItemClick)(JNIEnv *env, jobject self, jobject parent, jobject view, jint position, jlong id) {
    call_static_void(env, "com/garrinor/gtpl/MainActivity", "s", "(Lcom/garrinor/gtpl/MainActivity;Landroid/widget/AdapterView;" VIEW "IJ)V",
                     get_obj(env, self, "activity", "Lcom/garrinor/gtpl/MainActivity;"), parent, view, position, id);
}
