/* OtpBottomSheet: a bottom sheet that verifies a mobile number. */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_OtpBottomSheet.h"
#include "com_garrinor_gtpl_ui2_OtpBottomSheet_SendOtpTask.h"
#include "com_garrinor_gtpl_ui2_OtpBottomSheet_VerifyTask.h"

#define UI2 "com/garrinor/gtpl/ui2/"
#define SHEET_SIG "L" UI2 "OtpBottomSheet;"
#define CODE_LENGTH 6
#define MOBILE_LENGTH 10

/* The non-static helpers are also used by MobileVerifySheet, the OTP timers and CodeKeyListener. */
jobject otp_sheet_view(JNIEnv *env, jobject sheet, const char *name) {
    return cached_view(env, sheet, get_obj(env, sheet, "rootView", VIEW), res_id(env, "id", name));
}

jobject otp_code_box(JNIEnv *env, jobject sheet, int index) {
    char name[32];
    snprintf(name, sizeof name, "et_sheet_code%d", index);
    return otp_sheet_view(env, sheet, name);
}

static jobject new_for(JNIEnv *env, const char *cls, jobject sheet) {
    return new_obj(env, cls, "(" SHEET_SIG ")V", sheet);
}

static void listen(JNIEnv *env, jobject sheet, const char *name, const char *listener_class) {
    view_on_click(env, otp_sheet_view(env, sheet, name), new_for(env, listener_class, sheet));
}

jstring otp_sheet_text(JNIEnv *env, jobject view) {
    jobject text = call_obj(env, view, "getText", "()" CHARS);
    return call_obj(env, call_obj(env, text, "toString", "()" STR), "trim", "()" STR);
}

jstring otp_sheet_refusal(JNIEnv *env, jstring reply) {
    char *text = cstr(env, reply);
    jstring message = NULL;
    if (text == NULL) message = jstr(env, "");
    else if (strncmp(text, "ERROR", 5) == 0) message = jstr(env, text + (strncmp(text, "ERROR: ", 7) == 0 ? 7 : 5));
    free(text);
    return message;
}

jstring otp_sheet_request(JNIEnv *env, jobject context, const char *operation, jstring mobile, jstring code) {
    return soap_request(env, context, "otp", 0, operation, "Mobile", mobile, code ? "Otp" : NULL, code);
}

jobject otp_task_param(JNIEnv *env, jobjectArray params) {
    return (*env)->GetArrayLength(env, params) > 0 ? (*env)->GetObjectArrayElement(env, params, 0) : NULL;
}

static jobject context_of(JNIEnv *env, jobject sheet) {
    return get_obj(env, sheet, "context", CTX);
}

static jobject task_sheet(JNIEnv *env, jobject task) {
    return get_obj(env, task, "this$0", SHEET_SIG);
}

static void start_timer(JNIEnv *env, jobject sheet, const char *timer_class) {
    call_void(env, otp_sheet_view(env, sheet, "tv_sheet_resend"), "setEnabled", "(Z)V", JNI_FALSE);
    call_obj(env, new_for(env, timer_class, sheet), "start", "()Landroid/os/CountDownTimer;");
}

void otp_task_execute(JNIEnv *env, jobject task, jobject param) {
    task_run(env, task, "java/lang/Object", 1, param);
}

static jstring argument(JNIEnv *env, jobject sheet, const char *key) {
    jobject args = call_obj(env, sheet, "getArguments", "()" BUNDLE);
    jstring value = args ? call_obj(env, args, "getString", "(" STR ")" STR, jstr(env, key)) : NULL;
    return value ? value : jstr(env, "");
}

void otp_sheet_setup(JNIEnv *env, jobject self, jobject dialog, jint style, const char *layout) {
    call_super_void(env, self, "androidx/appcompat/app/AppCompatDialogFragment", "setupDialog", "(Landroid/app/Dialog;I)V", dialog, style);
    jobject context = call_obj(env, self, "requireContext", "()" CTX);
    jobject inflater = call_static_obj(env, "android/view/LayoutInflater", "from", "(" CTX ")" INFLATER, context);
    jobject root = call_obj(env, inflater, "inflate", "(I" VGROUP ")" VIEW, res_id(env, "layout", layout), NULL);
    call_void(env, dialog, "setContentView", "(" VIEW ")V", root);
    set_obj(env, self, "context", CTX, context);
    set_obj(env, self, "rootView", VIEW, root);
}

/* super.onDestroyView(), then the view cache cleared (a fragment's or a sheet's) */

NATIVE(void, ui2_OtpBottomSheet_setupDialog)(JNIEnv *env, jobject self, jobject dialog, jint style) {
    otp_sheet_setup(env, self, dialog, style, "sheet_otp");
}

NATIVE(void, ui2_OtpBottomSheet_onActivityCreated)(JNIEnv *env, jobject self, jobject state) {
    call_super_void(env, self, "androidx/fragment/app/DialogFragment", "onActivityCreated", "(" BUNDLE ")V", state);
    jstring message = argument(env, self, "message");
    if ((*env)->GetStringLength(env, message) == 0) message = res_string(env, context_of(env, self), "otp_title");
    set_obj(env, self, "message", STR, message);
    view_set_text(env, otp_sheet_view(env, self, "tv_sheet_title"), message);
    view_set_text(env, otp_sheet_view(env, self, "et_sheet_mobile"), argument(env, self, "mobile"));
    listen(env, self, "btn_sheet_send", UI2 "ShowDialogListener");
    listen(env, self, "tv_sheet_resend", UI2 "ShowDialogListener");
    listen(env, self, "btn_sheet_submit", UI2 "ConfirmClickListener");
    listen(env, self, "iv_sheet_close", UI2 "CloseClickListener");
    listen(env, self, "btn_sheet_cancel", UI2 "DialogCloseListener");
    const char *set_key = "(Landroid/view/View$OnKeyListener;)V";
    call_void(env, otp_sheet_view(env, self, "et_sheet_mobile"), "setOnKeyListener", set_key, new_for(env, UI2 "OtpKeyListener", self));
    jobject code_keys = new_for(env, UI2 "CodeKeyListener", self);
    for (int i = 1; i <= CODE_LENGTH; i++) call_void(env, otp_code_box(env, self, i), "setOnKeyListener", set_key, code_keys);
}

NATIVE(void, ui2_OtpBottomSheet_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/DialogFragment");
}

NATIVE(void, ui2_OtpBottomSheet_onResendClick)(JNIEnv *env, jclass cls, jobject sheet, jobject v) {
    jstring mobile = otp_sheet_text(env, otp_sheet_view(env, sheet, "et_sheet_mobile"));
    jobject context = context_of(env, sheet);
    if ((*env)->GetStringLength(env, mobile) != MOBILE_LENGTH) {
        error_dialog(env, context, res_string(env, context, "otp_enter_mobile"), NULL);
        return;
    }
    otp_task_execute(env, new_for(env, UI2 "OtpBottomSheet$SendOtpTask", sheet), mobile);
}

NATIVE(void, ui2_OtpBottomSheet_onSubmitClick)(JNIEnv *env, jclass cls, jobject sheet, jobject v) {
    char code[CODE_LENGTH + 1] = "";
    for (int i = 1; i <= CODE_LENGTH; i++) {
        char *digit = cstr(env, otp_sheet_text(env, otp_code_box(env, sheet, i)));
        strncat(code, digit, 1);
        free(digit);
    }
    jobject context = context_of(env, sheet);
    if (strlen(code) != CODE_LENGTH) {
        error_dialog(env, context, res_string(env, context, "otp_enter_code"), NULL);
        return;
    }
    jobject task = new_obj(env, UI2 "OtpBottomSheet$VerifyTask", "(" SHEET_SIG STR STR ")V", sheet,
                           otp_sheet_text(env, otp_sheet_view(env, sheet, "et_sheet_mobile")), argument(env, sheet, "email"));
    otp_task_execute(env, task, jstr(env, code));
}

NATIVE(void, ui2_OtpBottomSheet_onCloseClick)(JNIEnv *env, jclass cls, jobject sheet, jobject v) {
    dialog_dismiss(env, sheet);
}

NATIVE(void, ui2_OtpBottomSheet_onCancelClick)(JNIEnv *env, jclass cls, jobject sheet, jobject v) {
    dialog_dismiss(env, sheet);
}

NATIVE(void, ui2_OtpBottomSheet_00024SendOtpTask_onPreExecute)(JNIEnv *env, jobject self) {
    set_obj(env, self, "progress", HUD, show_hud(env, context_of(env, task_sheet(env, self))));
}

NATIVE(jobject, ui2_OtpBottomSheet_00024SendOtpTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return otp_sheet_request(env, context_of(env, task_sheet(env, self)), "SendOtp", otp_task_param(env, params), NULL);
}

NATIVE(void, ui2_OtpBottomSheet_00024SendOtpTask_onPostExecute)(JNIEnv *env, jobject self, jobject reply) {
    jobject sheet = task_sheet(env, self);
    jobject hud = get_obj(env, self, "progress", HUD);
    if (hud != NULL) dialog_dismiss(env, hud);
    jstring message = otp_sheet_refusal(env, reply);
    if (message != NULL) {
        error_dialog(env, context_of(env, sheet), message, NULL);
        return;
    }
    jobject code = otp_sheet_view(env, sheet, "ll_sheet_code");
    if (call_int(env, code, "getVisibility", "()I") == 0) {
        start_timer(env, sheet, UI2 "ResendTimer");
        return;
    }
    call_void(env, code, "setVisibility", "(I)V", 0);
    call_void(env, otp_sheet_view(env, sheet, "btn_sheet_send"), "setVisibility", "(I)V", 8);
    call_void(env, otp_sheet_view(env, sheet, "et_sheet_mobile"), "setEnabled", "(Z)V", JNI_FALSE);
    call_bool(env, otp_sheet_view(env, sheet, "et_sheet_code1"), "requestFocus", "()Z");
    start_timer(env, sheet, UI2 "OtpCountDownTimer");
}

NATIVE(jobject, ui2_OtpBottomSheet_00024VerifyTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return otp_sheet_request(env, context_of(env, task_sheet(env, self)), "VerifyOtp", get_obj(env, self, "mobile", STR),
                             otp_task_param(env, params));
}

NATIVE(void, ui2_OtpBottomSheet_00024VerifyTask_onPostExecute)(JNIEnv *env, jobject self, jobject reply) {
    jobject sheet = task_sheet(env, self);
    jobject context = context_of(env, sheet);
    jstring message = otp_sheet_refusal(env, reply);
    if (message != NULL) {
        error_dialog(env, context, message, NULL);
        return;
    }
    jobject callback = new_obj(env, UI2 "VerifyCallback", "(L" UI2 "OtpBottomSheet$VerifyTask;" SHEET_SIG ")V", self, sheet);
    success_dialog(env, context, res_string(env, context, "otp_verified"), callback);
}
