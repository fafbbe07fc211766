/* VerifyCallback: OK on the "verified" dialog closes the OTP sheet. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_VerifyCallback.h"

NATIVE(jobject, ui2_VerifyCallback_invoke)(JNIEnv *env, jobject self) {
    dialog_dismiss(env, get_obj(env, self, "sheet", "Lcom/garrinor/gtpl/ui2/OtpBottomSheet;"));
    return kotlin_unit(env);
}
