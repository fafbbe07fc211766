/* HolderClickListener: AlertFragment's buttons: update, or clear the field. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_HolderClickListener.h"

#define ALERT "com/garrinor/gtpl/ui2/AlertFragment"

NATIVE(void, ui2_HolderClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    jobject fragment = get_obj(env, self, "handler", "L" ALERT ";");
    jboolean update = call_int(env, view, "getId", "()I") == res_id(env, "id", "btn_mac_update");
    call_static_void(env, ALERT, update ? "onButtonClick" : "onCancelClick", "(L" ALERT ";" VIEW ")V", fragment, view);
}
