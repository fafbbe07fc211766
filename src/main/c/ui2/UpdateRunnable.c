/* UpdateRunnable: AlertFragment shows the account's MAC again. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_UpdateRunnable.h"

NATIVE(void, ui2_UpdateRunnable_run)(JNIEnv *env, jobject self) {
    call_void(env, get_obj(env, self, "owner", "Lcom/garrinor/gtpl/ui2/AlertFragment;"), "refresh", "()V");
}
