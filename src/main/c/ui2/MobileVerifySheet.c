/* MobileVerifySheet: a bottom sheet of the OTP sheet's shape. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_MobileVerifySheet.h"
#include "com_garrinor_gtpl_ui2_MobileVerifySheet_VerifyTask.h"
#include "com_garrinor_gtpl_ui2_MobileVerifySheet_CodeSubmitTask.h"

#define UI2 "com/garrinor/gtpl/ui2/"
#define HOST_SIG "L" UI2 "MobileVerifySheet;"
#define CODE_LENGTH 6
#define MOBILE_LENGTH 10

jobject otp_sheet_view(JNIEnv *, jobject, const char *);
jstring otp_sheet_text(JNIEnv *, jobject);
jstring otp_sheet_refusal(JNIEnv *, jstring);
jstring otp_sheet_request(JNIEnv *env, jobject context, const char *operation, jstring mobile, jstring code);
jobject otp_task_param(JNIEnv *, jobjectArray);
void otp_task_execute(JNIEnv *env, jobject task, jobject param);
void otp_sheet_setup(JNIEnv *env, jobject self, jobject dialog, jint style, const char *layout);

static jobject context_of(JNIEnv *env, jobject sheet) {
    return get_obj(env, sheet, "context", CTX);
}

static jobject task_sheet(JNIEnv *env, jobject task) {
    return get_obj(env, task, "this$0", HOST_SIG);
}

static jstring host_request(JNIEnv *env, jobject task, const char *operation, jstring code) {
    jobject sheet = task_sheet(env, task);
    return otp_sheet_request(env, context_of(env, sheet), operation, get_obj(env, sheet, "phoneNumber", STR), code);
}

static void run_task(JNIEnv *env, jobject sheet, const char *task_class, jobject param) {
    otp_task_execute(env, new_obj(env, task_class, "(" HOST_SIG ")V", sheet), param);
}

static void open_hud(JNIEnv *env, jobject task) {
    set_obj(env, task, "progressHud", HUD, show_hud(env, context_of(env, task_sheet(env, task))));
}

static void close_hud(JNIEnv *env, jobject task) {
    jobject hud = get_obj(env, task, "progressHud", HUD);
    if (hud != NULL) dialog_dismiss(env, hud);
}

static int entered(JNIEnv *env, jobject sheet, jstring text, jint length, const char *message) {
    if ((*env)->GetStringLength(env, text) == length) return 1;
    error_dialog(env, context_of(env, sheet), res_string(env, context_of(env, sheet), message), NULL);
    return 0;
}

NATIVE(void, ui2_MobileVerifySheet_setupDialog)(JNIEnv *env, jobject self, jobject dialog, jint style) {
    otp_sheet_setup(env, self, dialog, style, "sheet_code");
    set_obj(env, self, "dialog", "Landroid/app/Dialog;", dialog);
}

NATIVE(void, ui2_MobileVerifySheet_onActivityCreated)(JNIEnv *env, jobject self, jobject state) {
    call_super_void(env, self, "androidx/fragment/app/DialogFragment", "onActivityCreated", "(" BUNDLE ")V", state);
    jobject args = call_obj(env, self, "getArguments", "()" BUNDLE);
    jstring title = args ? call_obj(env, args, "getString", "(" STR ")" STR, jstr(env, "title")) : NULL;
    if (title == NULL || (*env)->GetStringLength(env, title) == 0) title = res_string(env, context_of(env, self), "otp_title");
    view_set_text(env, otp_sheet_view(env, self, "tv_code_title"), title);
    const char *ids[] = {"btn_code_send", "btn_code_submit", "tv_code_resend", "iv_code_close"};
    const char *listeners[] = {UI2 "CodeSendClickListener", UI2 "CodeSubmitClickListener",
                               UI2 "ItemClickListener", UI2 "ItemTapListener"};
    for (int i = 0; i < 4; i++) view_on_click(env, otp_sheet_view(env, self, ids[i]), new_obj(env, listeners[i], "(" HOST_SIG ")V", self));
}

NATIVE(void, ui2_MobileVerifySheet_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/DialogFragment");
}

NATIVE(void, ui2_MobileVerifySheet_onSendClick)(JNIEnv *env, jclass cls, jobject sheet, jobject v) {
    jstring mobile = otp_sheet_text(env, otp_sheet_view(env, sheet, "et_code_mobile"));
    if (!entered(env, sheet, mobile, MOBILE_LENGTH, "otp_enter_mobile")) return;
    set_obj(env, sheet, "phoneNumber", STR, mobile);
    run_task(env, sheet, UI2 "MobileVerifySheet$VerifyTask", mobile);
}

NATIVE(void, ui2_MobileVerifySheet_onSubmitClick)(JNIEnv *env, jclass cls, jobject sheet, jobject v) {
    jstring code = otp_sheet_text(env, otp_sheet_view(env, sheet, "et_code_otp"));
    if (entered(env, sheet, code, CODE_LENGTH, "otp_enter_code")) run_task(env, sheet, UI2 "MobileVerifySheet$CodeSubmitTask", code);
}

NATIVE(void, ui2_MobileVerifySheet_onResendClick)(JNIEnv *env, jclass cls, jobject sheet, jobject v) {
    run_task(env, sheet, UI2 "MobileVerifySheet$VerifyTask", get_obj(env, sheet, "phoneNumber", STR));
}

NATIVE(void, ui2_MobileVerifySheet_onCloseClick)(JNIEnv *env, jclass cls, jobject sheet, jobject v) {
    dialog_dismiss(env, sheet);
}

NATIVE(void, ui2_MobileVerifySheet_00024VerifyTask_onPreExecute)(JNIEnv *env, jobject self) {
    open_hud(env, self);
}

NATIVE(jobject, ui2_MobileVerifySheet_00024VerifyTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return host_request(env, self, "SendOtp", NULL);
}

NATIVE(void, ui2_MobileVerifySheet_00024VerifyTask_onPostExecute)(JNIEnv *env, jobject self, jobject reply) {
    close_hud(env, self);
    jobject sheet = task_sheet(env, self);
    jstring message = otp_sheet_refusal(env, reply);
    if (message != NULL) {
        error_dialog(env, context_of(env, sheet), message, NULL);
        return;
    }
    call_void(env, otp_sheet_view(env, sheet, "ll_code_entry"), "setVisibility", "(I)V", 0);
    call_void(env, otp_sheet_view(env, sheet, "btn_code_send"), "setVisibility", "(I)V", 8);
    call_void(env, otp_sheet_view(env, sheet, "et_code_mobile"), "setEnabled", "(Z)V", JNI_FALSE);
    call_bool(env, otp_sheet_view(env, sheet, "et_code_otp"), "requestFocus", "()Z");
}

NATIVE(void, ui2_MobileVerifySheet_00024CodeSubmitTask_onPreExecute)(JNIEnv *env, jobject self) {
    open_hud(env, self);
}

NATIVE(jobject, ui2_MobileVerifySheet_00024CodeSubmitTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return host_request(env, self, "VerifyOtp", otp_task_param(env, params));
}

NATIVE(void, ui2_MobileVerifySheet_00024CodeSubmitTask_onPostExecute)(JNIEnv *env, jobject self, jobject reply) {
    close_hud(env, self);
    jobject sheet = task_sheet(env, self);
    jobject context = context_of(env, sheet);
    jstring message = otp_sheet_refusal(env, reply);
    if (message != NULL) {
        error_dialog(env, context, message, NULL);
        return;
    }
    dialog_dismiss(env, sheet);
    success_dialog(env, context, res_string(env, context, "otp_verified"), NULL);
}
