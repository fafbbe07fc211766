/* com.garrinor.gtpl.login.ProfileTouchListener: a touch on the change-password dialog outside its
 * fields puts the keyboard away and is consumed. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_ProfileTouchListener.h"

NATIVE(jboolean, login_ProfileTouchListener_onTouch)(JNIEnv *env, jobject self, jobject v, jobject event) {
    jobject context = call_obj(env, v, "getContext", "()Landroid/content/Context;");
    jobject keyboard = call_obj(env, context, "getSystemService", "(Ljava/lang/String;)Ljava/lang/Object;", jstr(env, "input_method"));
    call_bool(env, keyboard, "hideSoftInputFromWindow", "(Landroid/os/IBinder;I)Z",
              call_obj(env, v, "getWindowToken", "()Landroid/os/IBinder;"), 0);
    return JNI_TRUE;
}
