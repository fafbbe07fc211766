/* QuickPayCheckedListener: Quick Pay's service type. */
#include "jni_util.h"
#include "com_garrinor_gtpl_QuickPayCheckedListener.h"
#include "com_garrinor_gtpl_QuickPay.h"

NATIVE(void, QuickPayCheckedListener_onCheckedChanged)(JNIEnv *env, jobject self, jobject group, jint checked) {
    Java_com_garrinor_gtpl_QuickPay_onServiceTypeChanged(env, NULL, get_obj(env, self, "activity", "Lcom/garrinor/gtpl/QuickPay;"), group, checked);
}
