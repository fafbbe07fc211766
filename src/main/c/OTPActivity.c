/* OTPActivity: verifies the mobile number of the Intent extra "mobile". */
#include <string.h>
#include <stdlib.h>

#include "jni_util.h"
#include "com_garrinor_gtpl_OTPActivity.h"
#include "com_garrinor_gtpl_OTPActivity_OtpRequestTask.h"

#define PKG "com/garrinor/gtpl/"
#define ACT_SIG "(L" PKG "OTPActivity;)V"
#define TASK PKG "OTPActivity$OtpRequestTask"
#define CODE_LENGTH 6
#define FINISH_DELAY_MILLIS 1500

static jobject outer(JNIEnv *env, jobject self) { return get_obj(env, self, "this$0", "L" PKG "OTPActivity;"); }

static jobject view(JNIEnv *env, jobject self, const char *name) { return Java_com_garrinor_gtpl_OTPActivity_findCachedViewById(env, self, res_id(env, "id", name)); }

static jstring refusal(JNIEnv *env, jstring reply) {
    char *text = cstr(env, reply);
    jstring message = NULL;
    if (text == NULL) message = jstr(env, "");
    else if (strncmp(text, "ERROR", 5) == 0) message = jstr(env, text + (strncmp(text, "ERROR: ", 7) == 0 ? 7 : 5));
    free(text);
    return message;
}

static void request_otp(JNIEnv *env, jobject self) {
    set_obj(env, self, "mVerificationId", STR, jstr(env, ""));
    jobject receiver = new_obj(env, PKG "OTPActivity$1", ACT_SIG, self);
    jobject filter = new_obj(env, "android/content/IntentFilter", "(" STR ")V", jstr(env, "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"));
    jint exported = 2;
    call_obj(env, self, "registerReceiver", "(Landroid/content/BroadcastReceiver;Landroid/content/IntentFilter;I)" INTENT,
             receiver, filter, exported);
    task_run(env, new_obj(env, TASK, ACT_SIG, self), "java/lang/Object", 1, get_obj(env, self, "number", STR));
}

NATIVE(void, OTPActivity_onCreate)(JNIEnv *env, jobject self, jobject state) {
    set_content(env, self, state, "activity_otp");
    jstring number = call_obj(env, call_obj(env, self, "getIntent", "()" INTENT), "getStringExtra", "(" STR ")" STR, jstr(env, "mobile"));
    if (number != NULL) set_obj(env, self, "number", STR, number);
    view_set_text(env, view(env, self, "tv_otp_message"), res_format(env, self, "otp_sent_to", get_obj(env, self, "number", STR)));
    const char *ids[] = {"iv_otp_back", "tv_otp_resend", "btn_otp_verify"};
    const char *listeners[] = {PKG "OtpBackClickListener", PKG "OtpClickListener", PKG "OtpVerifyClickListener"};
    for (int i = 0; i < 3; i++) view_on_click(env, view(env, self, ids[i]), new_obj(env, listeners[i], ACT_SIG, self));
    request_otp(env, self);
}

NATIVE(void, OTPActivity_onBackPressed)(JNIEnv *env, jobject self) {
    call_super_void(env, self, "androidx/appcompat/app/AppCompatActivity", "onBackPressed", "()V");
}

NATIVE(jobject, OTPActivity_findCachedViewById)(JNIEnv *env, jobject self, jint id) {
    return cached_view(env, self, self, id);
}

NATIVE(void, OTPActivity_onBackClick)(JNIEnv *env, jclass cls, jobject activity, jobject v) {
    call_void(env, activity, "onBackPressed", "()V");
}

NATIVE(void, OTPActivity_finishVerified)(JNIEnv *env, jclass cls, jobject activity) {
    call_void(env, activity, "setResult", "(I)V", -1);
    call_void(env, activity, "finish", "()V");
}

NATIVE(void, OTPActivity_onResendClick)(JNIEnv *env, jclass cls, jobject activity, jobject v) {
    request_otp(env, activity);
}

NATIVE(void, OTPActivity_onVerifyClick)(JNIEnv *env, jclass cls, jobject activity, jobject v) {
    jobject text = call_obj(env, view(env, activity, "et_otp"), "getText", "()Landroid/text/Editable;");
    jstring code = call_obj(env, call_obj(env, text, "toString", "()" STR), "trim", "()" STR);
    if ((*env)->GetStringLength(env, code) != CODE_LENGTH) {
        error_dialog(env, activity, res_string(env, activity, "otp_enter_code"), NULL);
        return;
    }
    set_obj(env, activity, "mVerificationId", STR, code);
    task_run(env, new_obj(env, TASK, ACT_SIG, activity), "java/lang/Object", 2, get_obj(env, activity, "number", STR), code);
}

NATIVE(void, OTPActivity_000241_onReceive)(JNIEnv *env, jobject self, jobject context, jobject intent) {
    jstring message = call_obj(env, intent, "getStringExtra", "(" STR ")" STR, jstr(env, "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"));
    char *text = cstr(env, message);
    if (text == NULL) return;
    size_t digits = strspn(text, "0123456789");
    text[digits] = '\0';
    jobject activity = outer(env, self);
    call_void(env, activity, "unregisterReceiver", "(Landroid/content/BroadcastReceiver;)V", self);
    if (digits > 0) {
        jstring code = jstr(env, text);
        set_obj(env, activity, "otpcode", STR, code);
        jobject field = view(env, activity, "et_otp");
        view_set_text(env, field, code);
        call_void(env, field, "setSelection", "(I)V", (*env)->GetStringLength(env, code));
    }
    free(text);
}

NATIVE(void, OTPActivity_00024OtpRequestTask_onPreExecute)(JNIEnv *env, jobject self) {
    set_obj(env, self, "progress", HUD, show_hud(env, outer(env, self)));
}

NATIVE(jobject, OTPActivity_00024OtpRequestTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    int verify = (*env)->GetArrayLength(env, params) > 1;
    jobject code = verify ? (*env)->GetObjectArrayElement(env, params, 1) : NULL;
    return soap_request(env, outer(env, self), "otp", 0, verify ? "VerifyOtp" : "SendOtp", "Mobile", (*env)->GetObjectArrayElement(env, params, 0),
                        verify ? "Otp" : NULL, code);
}

NATIVE(void, OTPActivity_00024OtpRequestTask_onPostExecute)(JNIEnv *env, jobject self, jobject reply) {
    jobject activity = outer(env, self);
    jobject hud = get_obj(env, self, "progress", HUD);
    if (hud != NULL) dialog_dismiss(env, hud);
    jstring message = refusal(env, reply);
    int sending = (*env)->GetStringLength(env, get_obj(env, activity, "mVerificationId", STR)) == 0;
    if (sending) call_void(env, view(env, activity, "tv_otp_resend"), "setEnabled", "(Z)V", message != NULL);
    else set_obj(env, activity, "mVerificationId", STR, jstr(env, ""));
    if (message != NULL) {
        error_dialog(env, activity, message, NULL);
        return;
    }
    if (sending) {
        call_obj(env, new_obj(env, PKG "OtpCountdownTimer", ACT_SIG, activity), "start", "()Landroid/os/CountDownTimer;");
        return;
    }
    success_dialog(env, activity, res_string(env, activity, "otp_verified"), NULL);
    jobject handler = new_obj(env, "android/os/Handler", "(Landroid/os/Looper;)V",
                              call_static_obj(env, "android/os/Looper", "getMainLooper", "()Landroid/os/Looper;"));
    call_bool(env, handler, "postDelayed", "(Ljava/lang/Runnable;J)Z", new_obj(env, PKG "OtpRunnable", ACT_SIG, activity),
              (jlong) FINISH_DELAY_MILLIS);
}
