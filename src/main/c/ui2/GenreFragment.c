/* com.garrinor.gtpl.ui2.GenreFragment: the TV guide's genre tabs, and the payment answers. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_GenreFragment.h"

/* The payment listeners' bridges (issue 5): PaymentResponseListener's answer and PaymentErrorListener's
 * failure go to the genre loader's onGenresLoaded / onGenresFailed. */
JNIEXPORT void JNICALL Java_com_garrinor_gtpl_ui2_GenreFragment_handleResponse(JNIEnv *env, jclass cls, jobject fragment, jobject progress,
                                                                              jobject response) {
    call_static_void(env, "com/garrinor/gtpl/ui2/GenreFragment", "onGenresLoaded",
                     "(Lcom/garrinor/gtpl/ui2/GenreFragment;Lcom/kaopiz/kprogresshud/KProgressHUD;Lorg/json/JSONObject;)V", fragment, progress, response);
}

JNIEXPORT void JNICALL Java_com_garrinor_gtpl_ui2_GenreFragment_showError(JNIEnv *env, jclass cls, jobject progress, jobject fragment,
                                                                         jthrowable error) {
    call_static_void(env, "com/garrinor/gtpl/ui2/GenreFragment", "onGenresFailed",
                     "(Lcom/kaopiz/kprogresshud/KProgressHUD;Lcom/garrinor/gtpl/ui2/GenreFragment;Lcom/android/volley/VolleyError;)V",
                     progress, fragment, error);
}

