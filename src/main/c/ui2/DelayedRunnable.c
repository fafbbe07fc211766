/* DelayedRunnable: AlertFragment's message, shown once the screen has been updated. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_DelayedRunnable.h"

NATIVE(void, ui2_DelayedRunnable_run)(JNIEnv *env, jobject self) {
    call_void(env, get_obj(env, self, "handler", "Lcom/garrinor/gtpl/ui2/AlertFragment;"), "showMessage", "(" STR ")V",
              get_obj(env, self, "text", STR));
}
