/* LoginBottomSheet: the account-entry sheet; an account number is looked up ... */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_LoginBottomSheet.h"
#include "com_garrinor_gtpl_login_StringCallback.h"
#include "com_garrinor_gtpl_login_SheetRunnable.h"
#include "com_garrinor_gtpl_login_SheetTouchListener.h"

#define LOGIN "com/garrinor/gtpl/login/"
#define SHEET "L" LOGIN "LoginBottomSheet;"
#define NM "com/garrinor/gtpl/network/NetworkManager"
#define BOTTOM_SHEET "com/google/android/material/bottomsheet/BottomSheetDialogFragment"

/* Shared with SubscriptionSheet: super.setupDialog, then R.layout.<layout> as the dialog's content, kept in field. */
jobject sheet_content(JNIEnv *env, jobject sheet, jobject dialog, jint style, const char *layout, const char *field) {
    call_super_void(env, sheet, BOTTOM_SHEET, "setupDialog", "(Landroid/app/Dialog;I)V", dialog, style);
    jobject context = call_obj(env, sheet, "requireContext", "()" CTX);
    jobject inflater = call_static_obj(env, "android/view/LayoutInflater", "from", "(" CTX ")" INFLATER, context);
    jobject root = call_obj(env, inflater, "inflate", "(I" VGROUP ")" VIEW, res_id(env, "layout", layout), NULL);
    call_void(env, dialog, "setContentView", "(" VIEW ")V", root);
    set_obj(env, sheet, field, VIEW, root);
    set_obj(env, sheet, "context", CTX, context);
    return root;
}

void sheet_expand(JNIEnv *env, jobject sheet) {
    jobject dialog = call_obj(env, sheet, "getDialog", "()Landroid/app/Dialog;");
    if (dialog == NULL) return;
    jobject behavior = call_obj(env, dialog, "getBehavior", "()Lcom/google/android/material/bottomsheet/BottomSheetBehavior;");
    call_void(env, behavior, "setState", "(I)V", 3);
}

static jobject view(JNIEnv *env, jobject sheet, const char *name) {
    return cached_view(env, sheet, get_obj(env, sheet, "rootView", VIEW), res_id(env, "id", name));
}

static jstring account_no(JNIEnv *env, jobject sheet) {
    jobject text = call_obj(env, view(env, sheet, "et_account_no"), "getText", "()Landroid/text/Editable;");
    return call_obj(env, call_obj(env, text, "toString", "()" STR), "trim", "()" STR);
}

static void look_up(JNIEnv *env, jobject sheet, jstring account) {
    jobject context = get_obj(env, sheet, "context", CTX);
    if (!call_bool(env, get_obj(env, sheet, "helper", "Lg/f/a/d/b;"), "isConnected", "()Z")) {
        error_dialog(env, context, res_string(env, context, "no_connection"), NULL);
        return;
    }
    jobject manager = new_obj(env, NM, "(" CTX ")V", context);
    jobject action = new_obj(env, NM "$AccountCallable", "(L" NM ";" STR ")V", manager, account);
    jobject callback = new_obj(env, LOGIN "StringCallback", "(" SHEET STR ")V", sheet, account);
    call_void(env, manager, "submit", "(Ljava/util/concurrent/Callable;ZZ" F1 ")V", action, JNI_TRUE, JNI_FALSE, callback);
}

NATIVE(void, login_LoginBottomSheet_setupDialog)(JNIEnv *env, jobject self, jobject dialog, jint style) {
    jobject root = sheet_content(env, self, dialog, style, "sheet_account_entry", "rootView");
    set_obj(env, self, "helper", "Lg/f/a/d/b;", new_obj(env, "g/f/a/d/b", "(" CTX ")V", get_obj(env, self, "context", CTX)));
    call_void(env, get_obj(env, self, "viewCache", "Ljava/util/Map;"), "clear", "()V");
    call_void(env, view(env, self, "et_account_no"), "setOnFocusChangeListener", "(Landroid/view/View$OnFocusChangeListener;)V", self);
    view_on_click(env, view(env, self, "btn_find_account"), self);
    view_on_click(env, view(env, self, "btn_close_account"), self);
    call_void(env, root, "setOnTouchListener", "(Landroid/view/View$OnTouchListener;)V",
              new_obj(env, LOGIN "SheetTouchListener", "(" SHEET ")V", self));
    call_bool(env, root, "post", "(Ljava/lang/Runnable;)Z", new_obj(env, LOGIN "SheetRunnable", "(" SHEET ")V", self));
}

NATIVE(void, login_LoginBottomSheet_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, BOTTOM_SHEET);
}

NATIVE(void, login_LoginBottomSheet_onClick)(JNIEnv *env, jobject self, jobject v) {
    jint id = call_int(env, v, "getId", "()I");
    if (id == res_id(env, "id", "btn_close_account")) {
        dialog_dismiss(env, self);
    } else if (id == res_id(env, "id", "btn_find_account")) {
        jstring account = account_no(env, self);
        jobject context = get_obj(env, self, "context", CTX);
        if (call_int(env, account, "length", "()I") == 0) error_dialog(env, context, res_string(env, context, "account_required"), NULL);
        else look_up(env, self, account);
    }
}

NATIVE(void, login_LoginBottomSheet_onFocusChange)(JNIEnv *env, jobject self, jobject v, jboolean focused) {
    jstring account = account_no(env, self);
    if (!focused && call_int(env, account, "length", "()I") > 0) look_up(env, self, account);
}

NATIVE(void, login_SheetRunnable_run)(JNIEnv *env, jobject self) {
    sheet_expand(env, get_obj(env, self, "sheet", SHEET));
}

NATIVE(jboolean, login_SheetTouchListener_onTouch)(JNIEnv *env, jobject self, jobject v, jobject event) {
    jobject sheet = get_obj(env, self, "bottomSheet", SHEET);
    jobject field = view(env, sheet, "et_account_no");
    call_void(env, field, "clearFocus", "()V");
    jobject imm = call_obj(env, get_obj(env, sheet, "context", CTX), "getSystemService", "(" STR ")" OBJ, jstr(env, "input_method"));
    call_bool(env, imm, "hideSoftInputFromWindow", "(Landroid/os/IBinder;I)Z", call_obj(env, field, "getWindowToken", "()Landroid/os/IBinder;"), 0);
    return JNI_TRUE;
}

NATIVE(jobject, login_StringCallback_invoke)(JNIEnv *env, jobject self, jobject text) {
    jobject sheet = get_obj(env, self, "bottomSheet", SHEET);
    if (!call_bool(env, sheet, "isAdded", "()Z")) return kotlin_unit(env);
    jobject context = get_obj(env, sheet, "context", CTX);
    jobject name_view = view(env, sheet, "tv_account_name");
    jstring message = error_message(env, text);
    if (text == NULL || message != NULL) {
        call_void(env, name_view, "setVisibility", "(I)V", 8);
        error_dialog(env, context, text ? message : jstr(env, ""), NULL);
    } else {
        view_set_text(env, name_view, res_format2(env, context, "account_holder", get_obj(env, self, "input", STR), text));
        call_void(env, name_view, "setVisibility", "(I)V", 0);
    }
    return kotlin_unit(env);
}
