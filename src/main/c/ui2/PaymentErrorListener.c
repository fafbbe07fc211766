/* PaymentErrorListener: the genre list's failure, to GenreFragment's bridge. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_PaymentErrorListener.h"
#include "com_garrinor_gtpl_ui2_GenreFragment.h"

NATIVE(void, ui2_PaymentErrorListener_onErrorResponse)(JNIEnv *env, jobject self, jthrowable error) {
    Java_com_garrinor_gtpl_ui2_GenreFragment_showError(env, NULL, get_obj(env, self, "progressHud", HUD),
        get_obj(env, self, "payment", "Lcom/garrinor/gtpl/ui2/GenreFragment;"), error);
}
