/* RadioCheckListener: the registration form's choice of customer number or mobile. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_RadioCheckListener.h"

#define ACCOUNT "com/garrinor/gtpl/login/AccountFragment"

NATIVE(void, login_RadioCheckListener_onCheckedChanged)(JNIEnv *env, jobject self, jobject group, jint checked) {
    call_static_void(env, ACCOUNT, "onNumberTypeChanged", "(L" ACCOUNT ";Landroid/widget/RadioGroup;I)V",
                     get_obj(env, self, "fragment", "L" ACCOUNT ";"), group, checked);
}
