/* AlertConfirmListener: the confirm button of AlertFragment's MAC update dialog. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_AlertConfirmListener.h"

NATIVE(void, ui2_AlertConfirmListener_onClick)(JNIEnv *env, jobject self, jobject dialog) {
    call_static_void(env, "com/garrinor/gtpl/ui2/ConfirmCallback", "onConfirmClick",
                     "(" STR "Lcom/garrinor/gtpl/ui2/AlertFragment;Lcn/pedant/SweetAlert/SweetAlertDialog;)V",
                     get_obj(env, self, "message", STR), get_obj(env, self, "actions", "Lcom/garrinor/gtpl/ui2/AlertFragment;"), dialog);
}
