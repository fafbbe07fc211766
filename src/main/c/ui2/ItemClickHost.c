/* ItemClickHost: a bottom sheet of the OTP sheet's shape. */
#include <stdlib.h>
#include <string.h>

#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ItemClickHost.h"
#include "com_garrinor_gtpl_ui2_ItemClickHost_VerifyTask.h"
#include "com_garrinor_gtpl_ui2_ItemClickHost_CodeSubmitTask.h"

#define HOST_SIG "Lcom/garrinor/gtpl/ui2/ItemClickHost;"
#define CONTEXT CTX
#define CODE_LENGTH 6
#define MOBILE_LENGTH 10

static jobject view(JNIEnv *env, jobject sheet, const char *name) {
    return cached_view(env, sheet, get_obj(env, sheet, "rootView", VIEW), res_id(env, "id", name));
}

static jstring string(JNIEnv *env, jobject context, const char *name) {
    return call_obj(env, context, "getString", "(I)" STR, res_id(env, "string", name));
}

static jstring text_of(JNIEnv *env, jobject view) {
    jobject text = call_obj(env, view, "getText", "()" CHARS);
    return call_obj(env, call_obj(env, text, "toString", "()" STR), "trim", "()" STR);
}

static void dialog(JNIEnv *env, jobject context, const char *kind, jstring message) {
    call_static_void(env, "com/garrinor/gtpl/utils/DialogUtils", kind, "(" CONTEXT STR F0 ")V",
                     context, message, NULL);
}

static jstring refusal(JNIEnv *env, jstring reply) {
    char *text = cstr(env, reply);
    jstring message = NULL;
    if (text == NULL) message = jstr(env, "");
    else if (strncmp(text, "ERROR", 5) == 0) message = jstr(env, text + (strncmp(text, "ERROR: ", 7) == 0 ? 7 : 5));
    free(text);
    return message;
}

static jstring otp_request(JNIEnv *env, jobject sheet, const char *operation, jstring code) {
    jobject manager = new_obj(env, "com/garrinor/gtpl/network/NetworkManager", "(" CONTEXT ")V", get_obj(env, sheet, "context", CONTEXT));
    jobject body = new_obj(env, "k/a/e/j_2", "(" STR STR ")V", jstr(env, "http://tempuri.org/"), jstr(env, operation));
    const char *add = "(" STR OBJ ")Lk/a/e/j_2;";
    call_obj(env, body, "addProperty", add, jstr(env, "Mobile"), get_obj(env, sheet, "phoneNumber", STR));
    if (code != NULL) call_obj(env, body, "addProperty", add, jstr(env, "Otp"), code);
    return call_obj(env, manager, "n", "(" STR "Lk/a/e/j_2;" STR ")" STR, jstr(env, operation), body, jstr(env, "otp"));
}

static jobject first(JNIEnv *env, jobjectArray params) {
    return (*env)->GetArrayLength(env, params) > 0 ? (*env)->GetObjectArrayElement(env, params, 0) : NULL;
}

static jobjectArray as_strings(JNIEnv *env, jobjectArray params) {
    return (*env)->NewObjectArray(env, 1, (*env)->FindClass(env, "java/lang/String"), first(env, params));
}

static void run_task(JNIEnv *env, jobject sheet, const char *task_class, jobject param) {
    jobject task = new_obj(env, task_class, "(" HOST_SIG ")V", sheet);
    jobjectArray params = (*env)->NewObjectArray(env, 1, (*env)->FindClass(env, "java/lang/Object"), param);
    call_obj(env, task, "execute", "([" OBJ ")Landroid/os/AsyncTask;", params);
}

static jobject task_hud(JNIEnv *env, jobject task) {
    jobject sheet = get_obj(env, task, "this$0", HOST_SIG);
    return show_hud(env, get_obj(env, sheet, "context", CONTEXT));
}

static void close_hud(JNIEnv *env, jobject task) {
    jobject hud = get_obj(env, task, "progressHud", HUD);
    if (hud != NULL) dialog_dismiss(env, hud);
}

NATIVE(jobject, ui2_ItemClickHost_F)(JNIEnv *env, jobject self, jstring title, jstring pkg, jstring credentials, jstring name) {
    jobject args = new_obj(env, "android/os/Bundle", "()V");
    const char *keys[] = {"title", "pkg", "credentials", "name"};
    jstring values[] = {title, pkg, credentials, name};
    for (int i = 0; i < 4; i++) call_void(env, args, "putString", "(" STR STR ")V", jstr(env, keys[i]), values[i]);
    call_void(env, self, "setArguments", "(" BUNDLE ")V", args);
    return self;
}

NATIVE(void, ui2_ItemClickHost_setupDialog)(JNIEnv *env, jobject self, jobject dialog, jint style) {
    call_super_void(env, self, "androidx/appcompat/app/AppCompatDialogFragment", "setupDialog", "(Landroid/app/Dialog;I)V", dialog, style);
    jobject context = call_obj(env, self, "requireContext", "()" CONTEXT);
    jobject inflater = call_static_obj(env, "android/view/LayoutInflater", "from", "(" CONTEXT ")" INFLATER, context);
    jobject root = call_obj(env, inflater, "inflate", "(I" VGROUP ")" VIEW,
                            res_id(env, "layout", "sheet_code"), NULL);
    call_void(env, dialog, "setContentView", "(" VIEW ")V", root);
    set_obj(env, self, "dialog", "Landroid/app/Dialog;", dialog);
    set_obj(env, self, "context", CONTEXT, context);
    set_obj(env, self, "rootView", VIEW, root);
}

NATIVE(void, ui2_ItemClickHost_onActivityCreated)(JNIEnv *env, jobject self, jobject state) {
    call_super_void(env, self, "androidx/fragment/app/DialogFragment", "onActivityCreated", "(" BUNDLE ")V", state);
    jobject args = call_obj(env, self, "getArguments", "()" BUNDLE);
    jstring title = args ? call_obj(env, args, "getString", "(" STR ")" STR, jstr(env, "title")) : NULL;
    if (title == NULL || (*env)->GetStringLength(env, title) == 0) title = string(env, get_obj(env, self, "context", CONTEXT), "otp_title");
    view_set_text(env, view(env, self, "tv_code_title"), title);
    Java_com_garrinor_gtpl_ui2_ItemClickHost_K(env, self);
}

NATIVE(void, ui2_ItemClickHost_K)(JNIEnv *env, jobject self) {
    const char *ids[] = {"btn_code_send", "btn_code_submit", "tv_code_resend", "iv_code_close"};
    const char *listeners[] = {"com/garrinor/gtpl/ui2/ButtonClickListenerA", "com/garrinor/gtpl/ui2/ButtonClickListenerB",
                               "com/garrinor/gtpl/ui2/ItemClickListener", "com/garrinor/gtpl/ui2/ItemTapListener"};
    for (int i = 0; i < 4; i++)
        view_on_click(env, view(env, self, ids[i]), new_obj(env, listeners[i], "(" HOST_SIG ")V", self));
}

NATIVE(void, ui2_ItemClickHost_onDestroyView)(JNIEnv *env, jobject self) {
    call_super_void(env, self, "androidx/fragment/app/DialogFragment", "onDestroyView", "()V");
    Java_com_garrinor_gtpl_ui2_ItemClickHost_u(env, self);
}

NATIVE(void, ui2_ItemClickHost_u)(JNIEnv *env, jobject self) {
    call_void(env, get_obj(env, self, "viewCache", "Ljava/util/Map;"), "clear", "()V");
}

NATIVE(void, ui2_ItemClickHost_z)(JNIEnv *env, jclass cls, jobject sheet, jstring phone) {
    set_obj(env, sheet, "phoneNumber", STR, phone);
}

NATIVE(void, ui2_ItemClickHost_A)(JNIEnv *env, jclass cls, jobject sheet) {
    call_void(env, view(env, sheet, "ll_code_entry"), "setVisibility", "(I)V", 0);
    call_void(env, view(env, sheet, "btn_code_send"), "setVisibility", "(I)V", 8);
    call_void(env, view(env, sheet, "et_code_mobile"), "setEnabled", "(Z)V", JNI_FALSE);
    call_bool(env, view(env, sheet, "et_code_otp"), "requestFocus", "()Z");
}

NATIVE(void, ui2_ItemClickHost_B)(JNIEnv *env, jclass cls, jobject sheet, jobject v) {
    jstring mobile = text_of(env, view(env, sheet, "et_code_mobile"));
    jobject context = get_obj(env, sheet, "context", CONTEXT);
    if ((*env)->GetStringLength(env, mobile) != MOBILE_LENGTH) {
        dialog(env, context, "i", string(env, context, "otp_enter_mobile"));
        return;
    }
    Java_com_garrinor_gtpl_ui2_ItemClickHost_z(env, cls, sheet, mobile);
    run_task(env, sheet, "com/garrinor/gtpl/ui2/ItemClickHost$VerifyTask", mobile);
}

NATIVE(void, ui2_ItemClickHost_C)(JNIEnv *env, jclass cls, jobject sheet, jobject v) {
    jstring code = text_of(env, view(env, sheet, "et_code_otp"));
    jobject context = get_obj(env, sheet, "context", CONTEXT);
    if ((*env)->GetStringLength(env, code) != CODE_LENGTH) {
        dialog(env, context, "i", string(env, context, "otp_enter_code"));
        return;
    }
    run_task(env, sheet, "com/garrinor/gtpl/ui2/ItemClickHost$CodeSubmitTask", code);
}

NATIVE(void, ui2_ItemClickHost_D)(JNIEnv *env, jclass cls, jobject sheet, jobject v) {
    run_task(env, sheet, "com/garrinor/gtpl/ui2/ItemClickHost$VerifyTask", get_obj(env, sheet, "phoneNumber", STR));
}

NATIVE(void, ui2_ItemClickHost_E)(JNIEnv *env, jclass cls, jobject sheet, jobject v) {
    dialog_dismiss(env, sheet);
}

NATIVE(void, ui2_ItemClickHost_00024VerifyTask_onPreExecute)(JNIEnv *env, jobject self) {
    set_obj(env, self, "progressHud", HUD, task_hud(env, self));
}

NATIVE(jobject, ui2_ItemClickHost_00024VerifyTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return Java_com_garrinor_gtpl_ui2_ItemClickHost_00024VerifyTask_a(env, self, as_strings(env, params));
}

NATIVE(jstring, ui2_ItemClickHost_00024VerifyTask_a)(JNIEnv *env, jobject self, jobjectArray strings) {
    return otp_request(env, get_obj(env, self, "this$0", HOST_SIG), "SendOtp", NULL);
}

NATIVE(void, ui2_ItemClickHost_00024VerifyTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    Java_com_garrinor_gtpl_ui2_ItemClickHost_00024VerifyTask_b(env, self, result);
}

NATIVE(void, ui2_ItemClickHost_00024VerifyTask_b)(JNIEnv *env, jobject self, jstring reply) {
    close_hud(env, self);
    jobject sheet = get_obj(env, self, "this$0", HOST_SIG);
    jstring message = refusal(env, reply);
    if (message != NULL) dialog(env, get_obj(env, sheet, "context", CONTEXT), "i", message);
    else Java_com_garrinor_gtpl_ui2_ItemClickHost_A(env, NULL, sheet);
}

NATIVE(void, ui2_ItemClickHost_00024CodeSubmitTask_onPreExecute)(JNIEnv *env, jobject self) {
    set_obj(env, self, "progressHud", HUD, task_hud(env, self));
}

NATIVE(jobject, ui2_ItemClickHost_00024CodeSubmitTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return Java_com_garrinor_gtpl_ui2_ItemClickHost_00024CodeSubmitTask_a(env, self, as_strings(env, params));
}

NATIVE(jstring, ui2_ItemClickHost_00024CodeSubmitTask_a)(JNIEnv *env, jobject self, jobjectArray strings) {
    return otp_request(env, get_obj(env, self, "this$0", HOST_SIG), "VerifyOtp", first(env, strings));
}

NATIVE(void, ui2_ItemClickHost_00024CodeSubmitTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    Java_com_garrinor_gtpl_ui2_ItemClickHost_00024CodeSubmitTask_b(env, self, result);
}

NATIVE(void, ui2_ItemClickHost_00024CodeSubmitTask_b)(JNIEnv *env, jobject self, jstring reply) {
    close_hud(env, self);
    jobject sheet = get_obj(env, self, "this$0", HOST_SIG);
    jobject context = get_obj(env, sheet, "context", CONTEXT);
    jstring message = refusal(env, reply);
    if (message != NULL) {
        dialog(env, context, "i", message);
        return;
    }
    dialog_dismiss(env, sheet);
    dialog(env, context, "l", string(env, context, "otp_verified"));
}
