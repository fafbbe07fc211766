/* QuickPayClickListener: Quick Pay's Verify and Pay buttons. */
#include "jni_util.h"
#include "com_garrinor_gtpl_QuickPayClickListener.h"
#include "com_garrinor_gtpl_QuickPay.h"

NATIVE(void, QuickPayClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    Java_com_garrinor_gtpl_QuickPay_onVerifyOrPayClick(env, NULL, get_obj(env, self, "activity", "Lcom/garrinor/gtpl/QuickPay;"), view);
}
