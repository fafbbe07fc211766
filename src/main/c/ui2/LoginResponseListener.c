/* LoginResponseListener: a next page of the Movies tab has come. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_LoginResponseListener.h"

NATIVE(void, ui2_LoginResponseListener_onResponse)(JNIEnv *env, jobject self, jobject answer) {
    call_static_void(env, "com/garrinor/gtpl/ui2/MovieGridFragment", "onPageResponse", "(Lcom/garrinor/gtpl/ui2/MovieGridFragment;" HUD JSON ")V",
                     get_obj(env, self, "owner", "Lcom/garrinor/gtpl/ui2/MovieGridFragment;"), get_obj(env, self, "progressHud", HUD), answer);
}
