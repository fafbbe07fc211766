/* QuickPayWebDismissListener: "Yes, leave the payment". */
#include "jni_util.h"
#include "com_garrinor_gtpl_QuickPayWebDismissListener.h"
#include "com_garrinor_gtpl_QuickPayWeb.h"

NATIVE(void, QuickPayWebDismissListener_onClick)(JNIEnv *env, jobject self, jobject dialog) {
    Java_com_garrinor_gtpl_QuickPayWeb_onLeaveClick(env, NULL, get_obj(env, self, "activity", "Lcom/garrinor/gtpl/QuickPayWeb;"), dialog);
}
