/* SweetAlertConfirmListener: Leave, in the OTT page's exit dialog. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_screens_SweetAlertConfirmListener.h"

NATIVE(void, screens_SweetAlertConfirmListener_onClick)(JNIEnv *env, jobject self, jobject dialog) {
    call_static_void(env, "com/garrinor/gtpl/screens/OTTSubscription", "g", "(Lcom/garrinor/gtpl/screens/OTTSubscription;Lcn/pedant/SweetAlert/SweetAlertDialog;)V",
                     get_obj(env, self, "subscription", "Lcom/garrinor/gtpl/screens/OTTSubscription;"), dialog);
}
