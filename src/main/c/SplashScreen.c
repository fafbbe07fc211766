/* SplashScreen: the launcher. */
#include "jni_util.h"
#include "com_garrinor_gtpl_SplashScreen.h"

#define SPLASH_MILLIS 2000

NATIVE(void, SplashScreen_onCreate)(JNIEnv *env, jobject self, jobject state) {
    call_super_void(env, self, "androidx/appcompat/app/AppCompatActivity", "onCreate", "(" BUNDLE ")V", state);
    call_void(env, self, "setContentView", "(I)V", res_id(env, "layout", "activity_splash_screen"));
    jobject quick_pay = Java_com_garrinor_gtpl_SplashScreen_d(env, self, res_id(env, "id", "btn_quick_pay"));
    view_on_click(env, quick_pay, self);
    jobject looper = call_static_obj(env, "android/os/Looper", "getMainLooper", "()Landroid/os/Looper;");
    jobject handler = new_obj(env, "android/os/Handler", "(Landroid/os/Looper;)V", looper);
    jobject delay = new_obj(env, "com/garrinor/gtpl/SplashDelayRunnable", "(Lcom/garrinor/gtpl/SplashScreen;)V", self);
    call_bool(env, handler, "postDelayed", "(Ljava/lang/Runnable;J)Z", delay, (jlong) SPLASH_MILLIS);
}

NATIVE(void, SplashScreen_onClick)(JNIEnv *env, jobject self, jobject view) {
    if (call_int(env, view, "getId", "()I") != res_id(env, "id", "btn_quick_pay")) return;
    jclass quick_pay = (*env)->FindClass(env, "com/garrinor/gtpl/QuickPay");
    jobject intent = new_obj(env, "android/content/Intent", "(" CTX "Ljava/lang/Class;)V", self, quick_pay);
    call_void(env, self, "startActivity", "(" INTENT ")V", intent);
}

NATIVE(void, SplashScreen_onActivityResult)(JNIEnv *env, jobject self, jint request, jint result, jobject data) {
    call_super_void(env, self, "androidx/fragment/app/FragmentActivity", "onActivityResult",
                    "(II" INTENT ")V", request, result, data);
    Java_com_garrinor_gtpl_SplashScreen_e(env, NULL, self);
}

NATIVE(jobject, SplashScreen_d)(JNIEnv *env, jobject self, jint id) {
    return cached_view(env, self, self, id);
}

NATIVE(void, SplashScreen_f)(JNIEnv *env, jobject self) {
    jboolean signed_in = call_static_bool(env, "com/garrinor/gtpl/utils/AppConfig", "c", "()Z");
    jclass next = (*env)->FindClass(env, signed_in ? "com/garrinor/gtpl/MainActivity" : "com/garrinor/gtpl/login/LoginRegistration");
    jobject intent = new_obj(env, "android/content/Intent", "(" CTX "Ljava/lang/Class;)V", self, next);
    call_void(env, self, "startActivity", "(" INTENT ")V", intent);
    call_void(env, self, "finish", "()V");
}

NATIVE(void, SplashScreen_e)(JNIEnv *env, jclass cls, jobject screen) {
    Java_com_garrinor_gtpl_SplashScreen_f(env, screen);
}

NATIVE(void, SplashScreen_g)(JNIEnv *env, jclass cls, jobject screen) {
    jobject action = new_obj(env, "com/garrinor/gtpl/SplashDelayAction", "(Lcom/garrinor/gtpl/SplashScreen;)V", screen);
    call_static_void(env, "com/garrinor/gtpl/utils/ActivityUtils", "c", "(Landroid/app/Activity;" F0 ")V",
                     screen, action);
}

NATIVE(void, SplashScreen_i)(JNIEnv *env, jclass cls, jobject screen) {
    Java_com_garrinor_gtpl_SplashScreen_e(env, cls, screen);
}
