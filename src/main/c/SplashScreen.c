/* SplashScreen: the launcher. */
#include "jni_util.h"
#include "com_garrinor_gtpl_SplashScreen.h"

#define SCREEN_SIG "(Lcom/garrinor/gtpl/SplashScreen;)V"
#define SPLASH_MILLIS 2000
#define QUICK_PAY_REQUEST 531

static jobject delay_handler; /* holds the pending splash delay, so that Quick Pay can take it back */

static void open_next(JNIEnv *env, jobject screen) {
    jboolean signed_in = call_static_bool(env, "com/garrinor/gtpl/utils/AppConfig", "isLoggedIn", "()Z");
    start_screen(env, screen, signed_in ? "com/garrinor/gtpl/MainActivity" : "com/garrinor/gtpl/login/LoginRegistration");
    call_void(env, screen, "finish", "()V");
}

NATIVE(void, SplashScreen_onCreate)(JNIEnv *env, jobject self, jobject state) {
    set_content(env, self, state, "activity_splash_screen");
    view_on_click(env, Java_com_garrinor_gtpl_SplashScreen_findCachedViewById(env, self, res_id(env, "id", "btn_quick_pay")), self);
    jobject looper = call_static_obj(env, "android/os/Looper", "getMainLooper", "()Landroid/os/Looper;");
    jobject handler = new_obj(env, "android/os/Handler", "(Landroid/os/Looper;)V", looper);
    jobject delay = new_obj(env, "com/garrinor/gtpl/SplashDelayRunnable", SCREEN_SIG, self);
    if (delay_handler != NULL) (*env)->DeleteGlobalRef(env, delay_handler);
    delay_handler = (*env)->NewGlobalRef(env, handler);
    call_bool(env, handler, "postDelayed", "(Ljava/lang/Runnable;J)Z", delay, (jlong) SPLASH_MILLIS);
}

NATIVE(void, SplashScreen_onClick)(JNIEnv *env, jobject self, jobject view) {
    if (call_int(env, view, "getId", "()I") == res_id(env, "id", "btn_quick_pay")) {
        call_void(env, delay_handler, "removeCallbacksAndMessages", "(" OBJ ")V", NULL);
        call_void(env, self, "startActivityForResult", "(" INTENT "I)V", new_intent(env, self, "com/garrinor/gtpl/QuickPay"), QUICK_PAY_REQUEST);
    }
}

NATIVE(void, SplashScreen_onActivityResult)(JNIEnv *env, jobject self, jint request, jint result, jobject data) {
    call_super_void(env, self, "androidx/fragment/app/FragmentActivity", "onActivityResult", "(II" INTENT ")V", request, result, data);
    open_next(env, self);
}

NATIVE(jobject, SplashScreen_findCachedViewById)(JNIEnv *env, jobject self, jint id) {
    return cached_view(env, self, self, id);
}

NATIVE(void, SplashScreen_checkForUpdate)(JNIEnv *env, jclass cls, jobject screen) {
    jobject action = new_obj(env, "com/garrinor/gtpl/SplashDelayAction", SCREEN_SIG, screen);
    call_static_void(env, "com/garrinor/gtpl/utils/ActivityUtils", "checkForUpdate", "(Landroid/app/Activity;" F0 ")V", screen, action);
}

NATIVE(void, SplashScreen_openNextScreen)(JNIEnv *env, jclass cls, jobject screen) {
    open_next(env, screen);
}
