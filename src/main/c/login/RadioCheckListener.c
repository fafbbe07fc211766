/* RadioCheckListener: the registration form's choice of customer number or mobile. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_RadioCheckListener.h"

NATIVE(void, login_RadioCheckListener_onCheckedChanged)(JNIEnv *env, jobject self, jobject group, jint checked) {
    call_static_void(env, "com/garrinor/gtpl/login/AccountFragment", "h",
                     "(Lcom/garrinor/gtpl/login/AccountFragment;Landroid/widget/RadioGroup;I)V",
                     get_obj(env, self, "fragment", "Lcom/garrinor/gtpl/login/AccountFragment;"), group, checked);
}
