/* OtpBottomSheet: a bottom sheet that verifies a mobile number. */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_OtpBottomSheet.h"
#include "com_garrinor_gtpl_ui2_OtpBottomSheet_SendOtpTask.h"
#include "com_garrinor_gtpl_ui2_OtpBottomSheet_VerifyTask.h"

#define SHEET_SIG "Lcom/garrinor/gtpl/ui2/OtpBottomSheet;"
#define CONTEXT CTX
#define FUNCTION0 F0
#define CODE_LENGTH 6
#define MOBILE_LENGTH 10

static jobject view(JNIEnv *env, jobject sheet, const char *name) {
    return cached_view(env, sheet, get_obj(env, sheet, "rootView", VIEW), res_id(env, "id", name));
}

static void listen(JNIEnv *env, jobject sheet, const char *name, const char *listener_class) {
    view_on_click(env, view(env, sheet, name), new_obj(env, listener_class, "(" SHEET_SIG ")V", sheet));
}

static jstring string(JNIEnv *env, jobject context, const char *name) {
    return call_obj(env, context, "getString", "(I)" STR, res_id(env, "string", name));
}

static jstring text_of(JNIEnv *env, jobject view) {
    jobject text = call_obj(env, view, "getText", "()" CHARS);
    return call_obj(env, call_obj(env, text, "toString", "()" STR), "trim", "()" STR);
}

static void dialog(JNIEnv *env, jobject context, const char *kind, jstring message, jobject callback) {
    call_static_void(env, "com/garrinor/gtpl/utils/DialogUtils", kind, "(" CONTEXT STR FUNCTION0 ")V", context, message, callback);
}

static jstring refusal(JNIEnv *env, jstring reply) {
    char *text = cstr(env, reply);
    jstring message = NULL;
    if (text == NULL) message = jstr(env, "");
    else if (strncmp(text, "ERROR", 5) == 0) message = jstr(env, text + (strncmp(text, "ERROR: ", 7) == 0 ? 7 : 5));
    free(text);
    return message;
}

static jstring otp_request(JNIEnv *env, jobject context, const char *operation, jstring mobile, jstring code) {
    jobject manager = new_obj(env, "com/garrinor/gtpl/network/NetworkManager", "(" CONTEXT ")V", context);
    jobject body = new_obj(env, "k/a/e/j_2", "(" STR STR ")V", jstr(env, "http://tempuri.org/"), jstr(env, operation));
    const char *add = "(" STR OBJ ")Lk/a/e/j_2;";
    call_obj(env, body, "addProperty", add, jstr(env, "Mobile"), mobile);
    if (code != NULL) call_obj(env, body, "addProperty", add, jstr(env, "Otp"), code);
    return call_obj(env, manager, "n", "(" STR "Lk/a/e/j_2;" STR ")" STR, jstr(env, operation), body, jstr(env, "otp"));
}

static jobject first_param(JNIEnv *env, jobjectArray params) {
    return (*env)->GetArrayLength(env, params) > 0 ? (*env)->GetObjectArrayElement(env, params, 0) : NULL;
}

static void execute(JNIEnv *env, jobject task, jobject param) {
    jobjectArray params = (*env)->NewObjectArray(env, 1, (*env)->FindClass(env, "java/lang/Object"), param);
    call_obj(env, task, "execute", "([" OBJ ")Landroid/os/AsyncTask;", params);
}

static jstring argument(JNIEnv *env, jobject sheet, const char *key) {
    jobject args = call_obj(env, sheet, "getArguments", "()" BUNDLE);
    jstring value = args ? call_obj(env, args, "getString", "(" STR ")" STR, jstr(env, key)) : NULL;
    return value ? value : jstr(env, "");
}

NATIVE(jobject, ui2_OtpBottomSheet_withArgs)(JNIEnv *env, jobject self, jstring mobile, jstring email, jstring message) {
    jobject args = new_obj(env, "android/os/Bundle", "()V");
    const char *keys[] = {"mobile", "email", "message"};
    jstring values[] = {mobile, email, message};
    for (int i = 0; i < 3; i++) call_void(env, args, "putString", "(" STR STR ")V", jstr(env, keys[i]), values[i]);
    call_void(env, self, "setArguments", "(" BUNDLE ")V", args);
    return self;
}

NATIVE(void, ui2_OtpBottomSheet_setupDialog)(JNIEnv *env, jobject self, jobject dialog, jint style) {
    call_super_void(env, self, "androidx/appcompat/app/AppCompatDialogFragment", "setupDialog", "(Landroid/app/Dialog;I)V", dialog, style);
    jobject context = call_obj(env, self, "requireContext", "()" CONTEXT);
    jobject inflater = call_static_obj(env, "android/view/LayoutInflater", "from", "(" CONTEXT ")" INFLATER, context);
    jobject root = call_obj(env, inflater, "inflate", "(I" VGROUP ")" VIEW,
                            res_id(env, "layout", "sheet_otp"), NULL);
    call_void(env, dialog, "setContentView", "(" VIEW ")V", root);
    set_obj(env, self, "context", CONTEXT, context);
    set_obj(env, self, "rootView", VIEW, root);
}

NATIVE(void, ui2_OtpBottomSheet_onActivityCreated)(JNIEnv *env, jobject self, jobject state) {
    call_super_void(env, self, "androidx/fragment/app/DialogFragment", "onActivityCreated", "(" BUNDLE ")V", state);
    jstring message = argument(env, self, "message");
    if ((*env)->GetStringLength(env, message) == 0) message = string(env, get_obj(env, self, "context", CONTEXT), "otp_title");
    Java_com_garrinor_gtpl_ui2_OtpBottomSheet_setMessage(env, NULL, self, message);
    view_set_text(env, view(env, self, "et_sheet_mobile"), argument(env, self, "mobile"));
    Java_com_garrinor_gtpl_ui2_OtpBottomSheet_initListeners(env, self);
}

NATIVE(void, ui2_OtpBottomSheet_initListeners)(JNIEnv *env, jobject self) {
    listen(env, self, "btn_sheet_send", "com/garrinor/gtpl/ui2/ShowDialogListener");
    listen(env, self, "tv_sheet_resend", "com/garrinor/gtpl/ui2/ShowDialogListener");
    listen(env, self, "btn_sheet_submit", "com/garrinor/gtpl/ui2/ConfirmClickListener");
    listen(env, self, "iv_sheet_close", "com/garrinor/gtpl/ui2/CloseClickListener");
    listen(env, self, "btn_sheet_cancel", "com/garrinor/gtpl/ui2/DialogCloseListener");
    const char *set_key = "(Landroid/view/View$OnKeyListener;)V";
    call_void(env, view(env, self, "et_sheet_mobile"), "setOnKeyListener", set_key,
              new_obj(env, "com/garrinor/gtpl/ui2/OtpKeyListener", "(" SHEET_SIG ")V", self));
    jobject code_keys = new_obj(env, "com/garrinor/gtpl/ui2/CodeKeyListener", "(" SHEET_SIG ")V", self);
    char name[32];
    for (int i = 1; i <= CODE_LENGTH; i++) {
        snprintf(name, sizeof name, "et_sheet_code%d", i);
        call_void(env, view(env, self, name), "setOnKeyListener", set_key, code_keys);
    }
}

NATIVE(void, ui2_OtpBottomSheet_setMessage)(JNIEnv *env, jclass cls, jobject sheet, jstring message) {
    set_obj(env, sheet, "message", STR, message);
    view_set_text(env, view(env, sheet, "tv_sheet_title"), message);
}

NATIVE(void, ui2_OtpBottomSheet_onDestroyView)(JNIEnv *env, jobject self) {
    call_super_void(env, self, "androidx/fragment/app/DialogFragment", "onDestroyView", "()V");
    Java_com_garrinor_gtpl_ui2_OtpBottomSheet__1_00024_1clearFindViewByIdCache(env, self);
}

NATIVE(void, ui2_OtpBottomSheet__1_00024_1clearFindViewByIdCache)(JNIEnv *env, jobject self) {
    call_void(env, get_obj(env, self, "viewCache", "Ljava/util/Map;"), "clear", "()V");
}

NATIVE(void, ui2_OtpBottomSheet_onResendClick)(JNIEnv *env, jclass cls, jobject sheet, jobject v) {
    jstring mobile = text_of(env, view(env, sheet, "et_sheet_mobile"));
    jobject context = get_obj(env, sheet, "context", CONTEXT);
    if ((*env)->GetStringLength(env, mobile) != MOBILE_LENGTH) {
        dialog(env, context, "i", string(env, context, "otp_enter_mobile"), NULL);
        return;
    }
    execute(env, new_obj(env, "com/garrinor/gtpl/ui2/OtpBottomSheet$SendOtpTask", "(" SHEET_SIG ")V", sheet), mobile);
}

NATIVE(void, ui2_OtpBottomSheet_onSubmitClick)(JNIEnv *env, jclass cls, jobject sheet, jobject v) {
    char code[CODE_LENGTH + 1] = "", name[32];
    for (int i = 1; i <= CODE_LENGTH; i++) {
        snprintf(name, sizeof name, "et_sheet_code%d", i);
        char *digit = cstr(env, text_of(env, view(env, sheet, name)));
        strncat(code, digit, 1);
        free(digit);
    }
    jobject context = get_obj(env, sheet, "context", CONTEXT);
    if (strlen(code) != CODE_LENGTH) {
        dialog(env, context, "i", string(env, context, "otp_enter_code"), NULL);
        return;
    }
    jobject task = new_obj(env, "com/garrinor/gtpl/ui2/OtpBottomSheet$VerifyTask", "(" SHEET_SIG STR STR ")V", sheet,
                           text_of(env, view(env, sheet, "et_sheet_mobile")), argument(env, sheet, "email"));
    execute(env, task, jstr(env, code));
}

NATIVE(void, ui2_OtpBottomSheet_onCloseClick)(JNIEnv *env, jclass cls, jobject sheet, jobject v) {
    dialog_dismiss(env, sheet);
}

NATIVE(void, ui2_OtpBottomSheet_onCancelClick)(JNIEnv *env, jclass cls, jobject sheet, jobject v) {
    dialog_dismiss(env, sheet);
}

NATIVE(void, ui2_OtpBottomSheet_startTimer)(JNIEnv *env, jclass cls, jobject sheet) {
    call_void(env, view(env, sheet, "tv_sheet_resend"), "setEnabled", "(Z)V", JNI_FALSE);
    call_obj(env, new_obj(env, "com/garrinor/gtpl/ui2/OtpCountDownTimer", "(" SHEET_SIG ")V", sheet), "start",
             "()Landroid/os/CountDownTimer;");
}

NATIVE(void, ui2_OtpBottomSheet_00024SendOtpTask_onPreExecute)(JNIEnv *env, jobject self) {
    jobject sheet = get_obj(env, self, "this$0", SHEET_SIG);
    jobject hud = show_hud(env, get_obj(env, sheet, "context", CONTEXT));
    set_obj(env, self, "progress", HUD, hud);
}

NATIVE(jobject, ui2_OtpBottomSheet_00024SendOtpTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    jobjectArray strings = (*env)->NewObjectArray(env, 1, (*env)->FindClass(env, "java/lang/String"), first_param(env, params));
    return Java_com_garrinor_gtpl_ui2_OtpBottomSheet_00024SendOtpTask_request(env, self, strings);
}

NATIVE(jstring, ui2_OtpBottomSheet_00024SendOtpTask_request)(JNIEnv *env, jobject self, jobjectArray strings) {
    jobject sheet = get_obj(env, self, "this$0", SHEET_SIG);
    return otp_request(env, get_obj(env, sheet, "context", CONTEXT), "SendOtp", first_param(env, strings), NULL);
}

NATIVE(void, ui2_OtpBottomSheet_00024SendOtpTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    Java_com_garrinor_gtpl_ui2_OtpBottomSheet_00024SendOtpTask_onResult(env, self, result);
}

NATIVE(void, ui2_OtpBottomSheet_00024SendOtpTask_onResult)(JNIEnv *env, jobject self, jstring reply) {
    jobject sheet = get_obj(env, self, "this$0", SHEET_SIG);
    jobject hud = get_obj(env, self, "progress", HUD);
    if (hud != NULL) dialog_dismiss(env, hud);
    jstring message = refusal(env, reply);
    if (message != NULL) {
        dialog(env, get_obj(env, sheet, "context", CONTEXT), "i", message, NULL);
        return;
    }
    jobject code = view(env, sheet, "ll_sheet_code");
    if (call_int(env, code, "getVisibility", "()I") == 0) {
        call_void(env, view(env, sheet, "tv_sheet_resend"), "setEnabled", "(Z)V", JNI_FALSE);
        call_obj(env, new_obj(env, "com/garrinor/gtpl/ui2/ResendTimer", "(" SHEET_SIG ")V", sheet), "start", "()Landroid/os/CountDownTimer;");
        return;
    }
    call_void(env, code, "setVisibility", "(I)V", 0);
    call_void(env, view(env, sheet, "btn_sheet_send"), "setVisibility", "(I)V", 8);
    call_void(env, view(env, sheet, "et_sheet_mobile"), "setEnabled", "(Z)V", JNI_FALSE);
    call_bool(env, view(env, sheet, "et_sheet_code1"), "requestFocus", "()Z");
    Java_com_garrinor_gtpl_ui2_OtpBottomSheet_startTimer(env, NULL, sheet);
}

NATIVE(jobject, ui2_OtpBottomSheet_00024VerifyTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    jobjectArray strings = (*env)->NewObjectArray(env, 1, (*env)->FindClass(env, "java/lang/String"), first_param(env, params));
    return Java_com_garrinor_gtpl_ui2_OtpBottomSheet_00024VerifyTask_request(env, self, strings);
}

NATIVE(jstring, ui2_OtpBottomSheet_00024VerifyTask_request)(JNIEnv *env, jobject self, jobjectArray strings) {
    jobject sheet = get_obj(env, self, "this$0", SHEET_SIG);
    return otp_request(env, get_obj(env, sheet, "context", CONTEXT), "VerifyOtp", get_obj(env, self, "mobile", STR),
                       first_param(env, strings));
}

NATIVE(void, ui2_OtpBottomSheet_00024VerifyTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    Java_com_garrinor_gtpl_ui2_OtpBottomSheet_00024VerifyTask_onResult(env, self, result);
}

NATIVE(void, ui2_OtpBottomSheet_00024VerifyTask_onResult)(JNIEnv *env, jobject self, jstring reply) {
    jobject sheet = get_obj(env, self, "this$0", SHEET_SIG);
    jobject context = get_obj(env, sheet, "context", CONTEXT);
    jstring message = refusal(env, reply);
    if (message != NULL) {
        dialog(env, context, "i", message, NULL);
        return;
    }
    jobject callback = new_obj(env, "com/garrinor/gtpl/ui2/VerifyCallback",
                               "(Lcom/garrinor/gtpl/ui2/OtpBottomSheet$VerifyTask;" SHEET_SIG ")V", self, sheet);
    dialog(env, context, "l", string(env, context, "otp_verified"), callback);
}
