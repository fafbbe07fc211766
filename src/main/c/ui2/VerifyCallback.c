/* com.garrinor.gtpl.ui2.VerifyCallback: OK on the "verified" dialog closes the OTP sheet. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_VerifyCallback.h"

JNIEXPORT jobject JNICALL Java_com_garrinor_gtpl_ui2_VerifyCallback_invoke(JNIEnv *env, jobject self) {
    Java_com_garrinor_gtpl_ui2_VerifyCallback_onComplete(env, self);
    return get_static_obj(env, "kotlin/Unit", "INSTANCE", "Lkotlin/Unit;");
}

JNIEXPORT void JNICALL Java_com_garrinor_gtpl_ui2_VerifyCallback_onComplete(JNIEnv *env, jobject self) {
    call_void(env, get_obj(env, self, "sheet", "Lcom/garrinor/gtpl/ui2/OtpBottomSheet;"), "dismiss", "()V");
}
