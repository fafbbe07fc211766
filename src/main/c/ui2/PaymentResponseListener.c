/* PaymentResponseListener: the genre list's answer, to GenreFragment's bridge. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_PaymentResponseListener.h"
#include "com_garrinor_gtpl_ui2_GenreFragment.h"

NATIVE(void, ui2_PaymentResponseListener_onResponse)(JNIEnv *env, jobject self, jobject response) {
    Java_com_garrinor_gtpl_ui2_GenreFragment_handleResponse(env, NULL, get_obj(env, self, "payment", "Lcom/garrinor/gtpl/ui2/GenreFragment;"),
        get_obj(env, self, "progressHud", HUD), response);
}
