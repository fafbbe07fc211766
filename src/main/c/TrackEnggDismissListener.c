/* TrackEnggDismissListener: OK of "no engineer" closes the screen (TrackEnggActivity.TrackEnggTask.onNoEngineerOkClick). */
#include "jni_util.h"
#include "com_garrinor_gtpl_TrackEnggDismissListener.h"

#define ACT "Lcom/garrinor/gtpl/TrackEnggActivity;"

NATIVE(void, TrackEnggDismissListener_onClick)(JNIEnv *env, jobject self, jobject dialog) {
    call_static_void(env, "com/garrinor/gtpl/TrackEnggActivity$TrackEnggTask", "onNoEngineerOkClick", "(" ACT "Lcn/pedant/SweetAlert/SweetAlertDialog;)V",
                     get_obj(env, self, "activity", ACT), dialog);
}
