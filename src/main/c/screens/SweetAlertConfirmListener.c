/* SweetAlertConfirmListener: Leave, in the OTT page's exit dialog. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_screens_SweetAlertConfirmListener.h"

#define OTT "com/garrinor/gtpl/screens/OTTSubscription"

NATIVE(void, screens_SweetAlertConfirmListener_onClick)(JNIEnv *env, jobject self, jobject dialog) {
    call_static_void(env, OTT, "onLeaveClick", "(L" OTT ";Lcn/pedant/SweetAlert/SweetAlertDialog;)V", get_obj(env, self, "subscription", "L" OTT ";"), dialog);
}
