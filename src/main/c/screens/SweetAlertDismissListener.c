/* SweetAlertDismissListener: Stay, in the OTT page's exit dialog. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_screens_SweetAlertDismissListener.h"

NATIVE(void, screens_SweetAlertDismissListener_onClick)(JNIEnv *env, jobject self, jobject dialog) {
    call_static_void(env, "com/garrinor/gtpl/screens/OTTSubscription", "onStayClick", "(Lcn/pedant/SweetAlert/SweetAlertDialog;)V", dialog);
}
