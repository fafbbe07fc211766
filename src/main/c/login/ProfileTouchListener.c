/* ProfileTouchListener: a touch on the change-password dialog outside its fields puts the keyboard ... */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_ProfileTouchListener.h"

NATIVE(jboolean, login_ProfileTouchListener_onTouch)(JNIEnv *env, jobject self, jobject v, jobject event) {
    jobject keyboard = call_obj(env, call_obj(env, v, "getContext", "()" CTX), "getSystemService", "(" STR ")" OBJ, jstr(env, "input_method"));
    call_bool(env, keyboard, "hideSoftInputFromWindow", "(Landroid/os/IBinder;I)Z", call_obj(env, v, "getWindowToken", "()Landroid/os/IBinder;"), 0);
    return JNI_TRUE;
}
