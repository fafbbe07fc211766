/* SweetAlertDismissListener: "No, stay on the payment page". */
#include "jni_util.h"
#include "com_garrinor_gtpl_SweetAlertDismissListener.h"
#include "com_garrinor_gtpl_QuickPayWeb.h"

NATIVE(void, SweetAlertDismissListener_onClick)(JNIEnv *env, jobject self, jobject dialog) {
    Java_com_garrinor_gtpl_QuickPayWeb_onStayClick(env, NULL, dialog);
}
