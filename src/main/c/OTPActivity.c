/* OTPActivity: verifies the mobile number of the Intent extra "mobile". */
#include <string.h>
#include <stdlib.h>

#include "jni_util.h"
#include "com_garrinor_gtpl_OTPActivity.h"
#include "com_garrinor_gtpl_OTPActivity_OtpRequestTask.h"

#define ACT_SIG "(Lcom/garrinor/gtpl/OTPActivity;)V"
#define OUTER "Lcom/garrinor/gtpl/OTPActivity;"
#define SMS_RETRIEVED "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"
#define SMS_MESSAGE "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"
#define CODE_LENGTH 6
#define FINISH_DELAY_MILLIS 1500

static jobject view(JNIEnv *env, jobject self, const char *name) {
    return Java_com_garrinor_gtpl_OTPActivity_d(env, self, res_id(env, "id", name));
}

static void set_text(JNIEnv *env, jobject view, jobject text) {
    view_set_text(env, view, text);
}

static jstring string(JNIEnv *env, jobject context, const char *name) {
    return call_obj(env, context, "getString", "(I)" STR, res_id(env, "string", name));
}

static jstring format(JNIEnv *env, jobject context, const char *name, jobject arg) {
    jobjectArray args = (*env)->NewObjectArray(env, 1, (*env)->FindClass(env, "java/lang/Object"), arg);
    return call_obj(env, context, "getString", "(I[" OBJ ")" STR, res_id(env, "string", name), args);
}

static void show_error(JNIEnv *env, jobject context, jstring message) {
    error_dialog(env, context, message, NULL);
}

static jstring refusal(JNIEnv *env, jstring reply) {
    char *text = cstr(env, reply);
    jstring message = NULL;
    if (text == NULL) message = jstr(env, "");
    else if (strncmp(text, "ERROR", 5) == 0) message = jstr(env, text + (strncmp(text, "ERROR: ", 7) == 0 ? 7 : 5));
    free(text);
    return message;
}

NATIVE(void, OTPActivity_onCreate)(JNIEnv *env, jobject self, jobject state) {
    call_super_void(env, self, "androidx/appcompat/app/AppCompatActivity", "onCreate", "(" BUNDLE ")V", state);
    call_void(env, self, "setContentView", "(I)V", res_id(env, "layout", "activity_otp"));
    jobject intent = call_obj(env, self, "getIntent", "()" INTENT);
    jstring number = call_obj(env, intent, "getStringExtra", "(" STR ")" STR, jstr(env, "mobile"));
    if (number != NULL) set_obj(env, self, "number", STR, number);
    set_text(env, view(env, self, "tv_otp_message"), format(env, self, "otp_sent_to", get_obj(env, self, "number", STR)));
    const char *ids[] = {"iv_otp_back", "tv_otp_resend", "btn_otp_verify"};
    const char *listeners[] = {"com/garrinor/gtpl/OtpBackClickListener", "com/garrinor/gtpl/OtpClickListener",
                               "com/garrinor/gtpl/OtpVerifyClickListener"};
    for (int i = 0; i < 3; i++)
        view_on_click(env, view(env, self, ids[i]), new_obj(env, listeners[i], ACT_SIG, self));
    Java_com_garrinor_gtpl_OTPActivity_j(env, self);
}

NATIVE(void, OTPActivity_onBackPressed)(JNIEnv *env, jobject self) {
    call_super_void(env, self, "androidx/appcompat/app/AppCompatActivity", "onBackPressed", "()V");
}

NATIVE(jobject, OTPActivity_d)(JNIEnv *env, jobject self, jint id) {
    return cached_view(env, self, self, id);
}

NATIVE(void, OTPActivity_f)(JNIEnv *env, jobject self, jstring code) {
    set_obj(env, self, "otpcode", STR, code);
    jobject field = view(env, self, "et_otp");
    set_text(env, field, code);
    call_void(env, field, "setSelection", "(I)V", (*env)->GetStringLength(env, code));
}

NATIVE(jstring, OTPActivity_g)(JNIEnv *env, jobject self) {
    jobject text = call_obj(env, view(env, self, "et_otp"), "getText", "()Landroid/text/Editable;");
    jstring code = call_obj(env, text, "toString", "()" STR);
    return call_obj(env, code, "trim", "()" STR);
}

NATIVE(void, OTPActivity_j)(JNIEnv *env, jobject self) {
    set_obj(env, self, "mVerificationId", STR, jstr(env, ""));
    jobject receiver = new_obj(env, "com/garrinor/gtpl/OTPActivity$1", ACT_SIG, self);
    jobject filter = new_obj(env, "android/content/IntentFilter", "(" STR ")V", jstr(env, SMS_RETRIEVED));
    jint exported = 2;
    call_obj(env, self, "registerReceiver", "(Landroid/content/BroadcastReceiver;Landroid/content/IntentFilter;I)" INTENT,
             receiver, filter, exported);
    jobject task = new_obj(env, "com/garrinor/gtpl/OTPActivity$OtpRequestTask", ACT_SIG, self);
    jobjectArray params = (*env)->NewObjectArray(env, 1, (*env)->FindClass(env, "java/lang/Object"), get_obj(env, self, "number", STR));
    call_obj(env, task, "execute", "([" OBJ ")Landroid/os/AsyncTask;", params);
}

NATIVE(void, OTPActivity_t)(JNIEnv *env, jobject self) {
    call_void(env, view(env, self, "tv_otp_resend"), "setEnabled", "(Z)V", JNI_FALSE);
    jobject timer = new_obj(env, "com/garrinor/gtpl/OtpCountdownTimer", ACT_SIG, self);
    call_obj(env, timer, "start", "()Landroid/os/CountDownTimer;");
}

NATIVE(void, OTPActivity_l)(JNIEnv *env, jclass cls, jobject activity, jobject v) {
    call_void(env, activity, "onBackPressed", "()V");
}

NATIVE(void, OTPActivity_m)(JNIEnv *env, jclass cls, jobject activity) {
    call_void(env, activity, "setResult", "(I)V", -1);
    call_void(env, activity, "finish", "()V");
}

NATIVE(void, OTPActivity_n)(JNIEnv *env, jclass cls, jobject activity, jobject v) {
    Java_com_garrinor_gtpl_OTPActivity_j(env, activity);
}

NATIVE(void, OTPActivity_o)(JNIEnv *env, jclass cls, jobject activity, jobject v) {
    jstring code = Java_com_garrinor_gtpl_OTPActivity_g(env, activity);
    if ((*env)->GetStringLength(env, code) != CODE_LENGTH) {
        show_error(env, activity, string(env, activity, "otp_enter_code"));
        return;
    }
    set_obj(env, activity, "mVerificationId", STR, code);
    jobject task = new_obj(env, "com/garrinor/gtpl/OTPActivity$OtpRequestTask", ACT_SIG, activity);
    jobjectArray params = (*env)->NewObjectArray(env, 2, (*env)->FindClass(env, "java/lang/Object"), NULL);
    (*env)->SetObjectArrayElement(env, params, 0, get_obj(env, activity, "number", STR));
    (*env)->SetObjectArrayElement(env, params, 1, code);
    call_obj(env, task, "execute", "([" OBJ ")Landroid/os/AsyncTask;", params);
}

NATIVE(void, OTPActivity_000241_onReceive)(JNIEnv *env, jobject self, jobject context, jobject intent) {
    jstring message = call_obj(env, intent, "getStringExtra", "(" STR ")" STR, jstr(env, SMS_MESSAGE));
    char *text = cstr(env, message);
    if (text == NULL) return;
    size_t digits = strspn(text, "0123456789");
    text[digits] = '\0';
    jobject activity = get_obj(env, self, "this$0", OUTER);
    call_void(env, activity, "unregisterReceiver", "(Landroid/content/BroadcastReceiver;)V", self);
    if (digits > 0) Java_com_garrinor_gtpl_OTPActivity_f(env, activity, jstr(env, text));
    free(text);
}

NATIVE(void, OTPActivity_00024OtpRequestTask_onPreExecute)(JNIEnv *env, jobject self) {
    jobject hud = show_hud(env, get_obj(env, self, "this$0", OUTER));
    set_obj(env, self, "progress", HUD, hud);
}

NATIVE(jobject, OTPActivity_00024OtpRequestTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    jsize count = (*env)->GetArrayLength(env, params);
    jobjectArray strings = (*env)->NewObjectArray(env, count, (*env)->FindClass(env, "java/lang/String"), NULL);
    for (jsize i = 0; i < count; i++) (*env)->SetObjectArrayElement(env, strings, i, (*env)->GetObjectArrayElement(env, params, i));
    return Java_com_garrinor_gtpl_OTPActivity_00024OtpRequestTask_a(env, self, strings);
}

NATIVE(jstring, OTPActivity_00024OtpRequestTask_a)(JNIEnv *env, jobject self, jobjectArray strings) {
    int verify = (*env)->GetArrayLength(env, strings) > 1;
    const char *operation = verify ? "VerifyOtp" : "SendOtp";
    jobject manager = new_obj(env, "com/garrinor/gtpl/network/NetworkManager", "(" CTX ")V",
                              get_obj(env, self, "this$0", OUTER));
    jobject body = new_obj(env, "k/a/e/j_2", "(" STR STR ")V", jstr(env, "http://tempuri.org/"), jstr(env, operation));
    const char *add = "(" STR OBJ ")Lk/a/e/j_2;";
    call_obj(env, body, "addProperty", add, jstr(env, "Mobile"), (*env)->GetObjectArrayElement(env, strings, 0));
    if (verify) call_obj(env, body, "addProperty", add, jstr(env, "Otp"), (*env)->GetObjectArrayElement(env, strings, 1));
    return call_obj(env, manager, "n", "(" STR "Lk/a/e/j_2;" STR ")" STR, jstr(env, operation), body, jstr(env, "otp"));
}

NATIVE(void, OTPActivity_00024OtpRequestTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    Java_com_garrinor_gtpl_OTPActivity_00024OtpRequestTask_b(env, self, result);
}

NATIVE(void, OTPActivity_00024OtpRequestTask_b)(JNIEnv *env, jobject self, jstring reply) {
    jobject activity = get_obj(env, self, "this$0", OUTER);
    jobject hud = get_obj(env, self, "progress", HUD);
    if (hud != NULL) dialog_dismiss(env, hud);
    jstring verifying = get_obj(env, activity, "mVerificationId", STR);
    jstring message = refusal(env, reply);
    if ((*env)->GetStringLength(env, verifying) == 0) {
        if (message == NULL) {
            Java_com_garrinor_gtpl_OTPActivity_t(env, activity);
            return;
        }
        call_void(env, view(env, activity, "tv_otp_resend"), "setEnabled", "(Z)V", JNI_TRUE);
        show_error(env, activity, message);
        return;
    }
    set_obj(env, activity, "mVerificationId", STR, jstr(env, ""));
    if (message != NULL) {
        show_error(env, activity, message);
        return;
    }
    success_dialog(env, activity, string(env, activity, "otp_verified"), NULL);
    jobject handler = new_obj(env, "android/os/Handler", "(Landroid/os/Looper;)V",
                              call_static_obj(env, "android/os/Looper", "getMainLooper", "()Landroid/os/Looper;"));
    call_bool(env, handler, "postDelayed", "(Ljava/lang/Runnable;J)Z", new_obj(env, "com/garrinor/gtpl/OtpRunnable", ACT_SIG, activity),
              (jlong) FINISH_DELAY_MILLIS);
}
