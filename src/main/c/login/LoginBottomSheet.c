/* LoginBottomSheet: the account-entry sheet; an account number is looked up ... */
#include <stdlib.h>
#include <string.h>

#include "../jni_util.h"
#include "com_garrinor_gtpl_login_LoginBottomSheet.h"
#include "com_garrinor_gtpl_login_StringCallback.h"
#include "com_garrinor_gtpl_login_SheetRunnable.h"
#include "com_garrinor_gtpl_login_SheetTouchListener.h"

#define SHEET "Lcom/garrinor/gtpl/login/LoginBottomSheet;"
#define NM "com/garrinor/gtpl/network/NetworkManager"
#define CONTEXT CTX
#define DIALOG_SIG "(" CONTEXT STR F0 ")V"

static jobject view(JNIEnv *env, jobject sheet, const char *name) {
    return cached_view(env, sheet, get_obj(env, sheet, "rootView", VIEW), res_id(env, "id", name));
}

static jstring string_res(JNIEnv *env, jobject context, const char *name) {
    return call_obj(env, context, "getString", "(I)" STR, res_id(env, "string", name));
}

static void show_error(JNIEnv *env, jobject context, jstring message) {
    error_dialog(env, context, message, NULL);
}

static jstring account_no(JNIEnv *env, jobject sheet) {
    jobject text = call_obj(env, view(env, sheet, "et_account_no"), "getText", "()Landroid/text/Editable;");
    return call_obj(env, call_obj(env, text, "toString", "()" STR), "trim", "()" STR);
}

static void look_up(JNIEnv *env, jobject sheet, jstring account) {
    jobject context = get_obj(env, sheet, "context", CONTEXT);
    if (!call_bool(env, get_obj(env, sheet, "helper", "Lg/f/a/d/b;"), "isConnected", "()Z")) {
        show_error(env, context, string_res(env, context, "no_connection"));
        return;
    }
    jobject manager = new_obj(env, NM, "(" CONTEXT ")V", context);
    jobject action = new_obj(env, NM "$AccountCallable", "(L" NM ";" STR ")V", manager, account);
    jobject callback = new_obj(env, "com/garrinor/gtpl/login/StringCallback", "(" SHEET STR ")V", sheet, account);
    call_void(env, manager, "f", "(Ljava/util/concurrent/Callable;ZZ" F1 ")V", action, JNI_TRUE, JNI_FALSE,
              callback);
}

NATIVE(void, login_LoginBottomSheet_setupDialog)(JNIEnv *env, jobject self, jobject dialog, jint style) {
    call_super_void(env, self, "com/google/android/material/bottomsheet/BottomSheetDialogFragment", "setupDialog", "(Landroid/app/Dialog;I)V", dialog, style);
    jobject context = call_obj(env, self, "requireContext", "()" CONTEXT);
    jobject inflater = call_static_obj(env, "android/view/LayoutInflater", "from", "(" CONTEXT ")" INFLATER, context);
    jobject root = call_obj(env, inflater, "inflate", "(I" VGROUP ")" VIEW,
                            res_id(env, "layout", "sheet_account_entry"), NULL);
    call_void(env, dialog, "setContentView", "(" VIEW ")V", root);
    set_obj(env, self, "context", CONTEXT, context);
    set_obj(env, self, "rootView", VIEW, root);
    set_obj(env, self, "helper", "Lg/f/a/d/b;", new_obj(env, "g/f/a/d/b", "(" CONTEXT ")V", context));
    call_void(env, get_obj(env, self, "viewCache", "Ljava/util/Map;"), "clear", "()V");
    call_void(env, view(env, self, "et_account_no"), "setOnFocusChangeListener", "(Landroid/view/View$OnFocusChangeListener;)V", self);
    view_on_click(env, view(env, self, "btn_find_account"), self);
    view_on_click(env, view(env, self, "btn_close_account"), self);
    call_void(env, root, "setOnTouchListener", "(Landroid/view/View$OnTouchListener;)V",
              new_obj(env, "com/garrinor/gtpl/login/SheetTouchListener", "(" SHEET ")V", self));
    call_bool(env, root, "post", "(Ljava/lang/Runnable;)Z", new_obj(env, "com/garrinor/gtpl/login/SheetRunnable", "(" SHEET ")V", self));
}

NATIVE(void, login_LoginBottomSheet_onDestroyView)(JNIEnv *env, jobject self) {
    call_super_void(env, self, "com/google/android/material/bottomsheet/BottomSheetDialogFragment", "onDestroyView", "()V");
    call_void(env, get_obj(env, self, "viewCache", "Ljava/util/Map;"), "clear", "()V");
}

NATIVE(void, login_LoginBottomSheet_onClick)(JNIEnv *env, jobject self, jobject v) {
    jint id = call_int(env, v, "getId", "()I");
    if (id == res_id(env, "id", "btn_close_account")) {
        dialog_dismiss(env, self);
    } else if (id == res_id(env, "id", "btn_find_account")) {
        jstring account = account_no(env, self);
        jobject context = get_obj(env, self, "context", CONTEXT);
        if (call_int(env, account, "length", "()I") == 0) show_error(env, context, string_res(env, context, "account_required"));
        else look_up(env, self, account);
    }
}

NATIVE(void, login_LoginBottomSheet_onFocusChange)(JNIEnv *env, jobject self, jobject v, jboolean focused) {
    jstring account = account_no(env, self);
    if (!focused && call_int(env, account, "length", "()I") > 0) look_up(env, self, account);
}

NATIVE(void, login_LoginBottomSheet_y)(JNIEnv *env, jclass cls, jobject sheet) {
    Java_com_garrinor_gtpl_login_LoginBottomSheet_z(env, cls, sheet);
}

NATIVE(void, login_LoginBottomSheet_z)(JNIEnv *env, jclass cls, jobject sheet) {
    jobject dialog = call_obj(env, sheet, "getDialog", "()Landroid/app/Dialog;");
    if (dialog == NULL) return;
    jobject behavior = call_obj(env, dialog, "getBehavior", "()Lcom/google/android/material/bottomsheet/BottomSheetBehavior;");
    call_void(env, behavior, "setState", "(I)V", 3 );
}

NATIVE(void, login_SheetRunnable_run)(JNIEnv *env, jobject self) {
    Java_com_garrinor_gtpl_login_LoginBottomSheet_y(env, NULL, get_obj(env, self, "sheet", SHEET));
}

NATIVE(jboolean, login_SheetTouchListener_onTouch)(JNIEnv *env, jobject self, jobject v, jobject event) {
    jobject sheet = get_obj(env, self, "bottomSheet", SHEET);
    jobject field = view(env, sheet, "et_account_no");
    call_void(env, field, "clearFocus", "()V");
    jobject imm = call_obj(env, get_obj(env, sheet, "context", CONTEXT), "getSystemService", "(" STR ")" OBJ,
                           jstr(env, "input_method"));
    call_bool(env, imm, "hideSoftInputFromWindow", "(Landroid/os/IBinder;I)Z",
              call_obj(env, field, "getWindowToken", "()Landroid/os/IBinder;"), 0);
    return JNI_TRUE;
}

NATIVE(jobject, login_StringCallback_invoke)(JNIEnv *env, jobject self, jobject o) {
    Java_com_garrinor_gtpl_login_StringCallback_c(env, self, o);
    return kotlin_unit(env);
}

NATIVE(void, login_StringCallback_c)(JNIEnv *env, jobject self, jstring text) {
    jobject sheet = get_obj(env, self, "bottomSheet", SHEET);
    if (!call_bool(env, sheet, "isAdded", "()Z")) return;
    jobject context = get_obj(env, sheet, "context", CONTEXT);
    jobject name_view = view(env, sheet, "tv_account_name");
    char *answer = cstr(env, text);
    if (answer == NULL || strncmp(answer, "ERROR: ", 7) == 0) {
        call_void(env, name_view, "setVisibility", "(I)V", 8 );
        show_error(env, context, jstr(env, answer ? answer + 7 : ""));
    } else {
        jobjectArray args = (*env)->NewObjectArray(env, 2, (*env)->FindClass(env, "java/lang/Object"), NULL);
        (*env)->SetObjectArrayElement(env, args, 0, get_obj(env, self, "input", STR));
        (*env)->SetObjectArrayElement(env, args, 1, text);
        jobject shown = call_obj(env, context, "getString", "(I[" OBJ ")" STR, res_id(env, "string", "account_holder"), args);
        view_set_text(env, name_view, shown);
        call_void(env, name_view, "setVisibility", "(I)V", 0 );
    }
    free(answer);
}
