/* SubscriptionSheet: the new-connection request sheet; name, mobile and address (SubscriptionDetails) ... */
#include <stdlib.h>
#include <string.h>

#include "../jni_util.h"
#include "com_garrinor_gtpl_screens_SubscriptionSheet.h"
#include "com_garrinor_gtpl_screens_SheetRunnable.h"
#include "com_garrinor_gtpl_screens_CheckedChangeListener.h"
#include "com_garrinor_gtpl_screens_StringCallback.h"
#include "com_garrinor_gtpl_screens_DismissAction.h"

#define SHEET "Lcom/garrinor/gtpl/screens/SubscriptionSheet;"
#define DETAILS "Lcom/garrinor/gtpl/screens/SubscriptionDetails;"
#define NM "com/garrinor/gtpl/network/NetworkManager"
#define CONTEXT CTX
#define DIALOG_SIG "(" CONTEXT STR F0 ")V"

static jobject view(JNIEnv *env, jobject sheet, const char *name) {
    return cached_view(env, sheet, get_obj(env, sheet, "contentView", VIEW), res_id(env, "id", name));
}

static jstring field_text(JNIEnv *env, jobject sheet, const char *name) {
    jobject text = call_obj(env, view(env, sheet, name), "getText", "()Landroid/text/Editable;");
    return call_obj(env, call_obj(env, text, "toString", "()" STR), "trim", "()" STR);
}

NATIVE(void, screens_SubscriptionSheet_setupDialog)(JNIEnv *env, jobject self, jobject dialog, jint style) {
    call_super_void(env, self, "com/google/android/material/bottomsheet/BottomSheetDialogFragment", "setupDialog",
                    "(Landroid/app/Dialog;I)V", dialog, style);
    jobject context = call_obj(env, self, "requireContext", "()" CONTEXT);
    jobject inflater = call_static_obj(env, "android/view/LayoutInflater", "from", "(" CONTEXT ")" INFLATER, context);
    jobject content = call_obj(env, inflater, "inflate", "(I" VGROUP ")" VIEW,
                               res_id(env, "layout", "sheet_new_connection"), NULL);
    call_void(env, dialog, "setContentView", "(" VIEW ")V", content);
    set_obj(env, self, "contentView", VIEW, content);
    set_obj(env, self, "context", CONTEXT, context);
    set_obj(env, self, "binding", "L" NM ";", new_obj(env, NM, "(" CONTEXT ")V", context));
    call_void(env, get_obj(env, self, "viewCache", "Ljava/util/Map;"), "clear", "()V");
    Java_com_garrinor_gtpl_screens_SubscriptionSheet_z(env, self);
}

NATIVE(void, screens_SubscriptionSheet_z)(JNIEnv *env, jobject self) {
    const char *fields[] = {"et_connection_name", "et_connection_mobile", "et_connection_address"};
    for (int i = 0; i < 3; i++) {
        call_void(env, view(env, self, fields[i]), "setOnFocusChangeListener", "(Landroid/view/View$OnFocusChangeListener;)V", self);
    }
    view_on_click(env, view(env, self, "btn_submit_connection"), self);
    view_on_click(env, view(env, self, "btn_close_connection"), self);
    call_void(env, view(env, self, "rg_service"), "setOnCheckedChangeListener", "(Landroid/widget/RadioGroup$OnCheckedChangeListener;)V",
              new_obj(env, "com/garrinor/gtpl/screens/CheckedChangeListener", "(" SHEET ")V", self));
    call_bool(env, get_obj(env, self, "contentView", VIEW), "post", "(Ljava/lang/Runnable;)Z",
              new_obj(env, "com/garrinor/gtpl/screens/SheetRunnable", "(" SHEET ")V", self));
}

NATIVE(void, screens_SubscriptionSheet_onDestroyView)(JNIEnv *env, jobject self) {
    call_super_void(env, self, "com/google/android/material/bottomsheet/BottomSheetDialogFragment", "onDestroyView", "()V");
    call_void(env, get_obj(env, self, "viewCache", "Ljava/util/Map;"), "clear", "()V");
}

NATIVE(void, screens_SubscriptionSheet_B)(JNIEnv *env, jobject self) {
    jobject state = get_obj(env, self, "state", DETAILS);
    call_void(env, state, "d", "(" STR ")V", field_text(env, self, "et_connection_name"));
    call_void(env, state, "e", "(" STR ")V", field_text(env, self, "et_connection_mobile"));
    call_void(env, state, "f", "(" STR ")V", field_text(env, self, "et_connection_address"));
}

NATIVE(void, screens_SubscriptionSheet_A)(JNIEnv *env, jobject self) {
    Java_com_garrinor_gtpl_screens_SubscriptionSheet_B(env, self);
    jobject state = get_obj(env, self, "state", DETAILS);
    const char *getters[] = {"a", "b", "c"};
    for (int i = 0; i < 3; i++) {
        if (call_int(env, call_obj(env, state, getters[i], "()" STR), "length", "()I") == 0) {
            jobject context = get_obj(env, self, "context", CONTEXT);
            jobject message = res_string(env, context, "connection_required");
            error_dialog(env, context, message, NULL);
            return;
        }
    }
    jobject manager = get_obj(env, self, "binding", "L" NM ";");
    jobject action = new_obj(env, NM "$SessionCallable", "(L" NM ";" DETAILS ")V", manager, state);
    call_void(env, manager, "f", "(Ljava/util/concurrent/Callable;ZZ" F1 ")V", action, JNI_TRUE, JNI_FALSE,
              new_obj(env, "com/garrinor/gtpl/screens/StringCallback", "(" SHEET ")V", self));
}

NATIVE(void, screens_SubscriptionSheet_onClick)(JNIEnv *env, jobject self, jobject v) {
    jint id = call_int(env, v, "getId", "()I");
    if (id == res_id(env, "id", "btn_submit_connection")) Java_com_garrinor_gtpl_screens_SubscriptionSheet_A(env, self);
    else if (id == res_id(env, "id", "btn_close_connection")) dialog_dismiss(env, self);
}

NATIVE(void, screens_SubscriptionSheet_onFocusChange)(JNIEnv *env, jobject self, jobject v, jboolean focused) {
    if (!focused) Java_com_garrinor_gtpl_screens_SubscriptionSheet_B(env, self);
}

NATIVE(void, screens_SubscriptionSheet_v)(JNIEnv *env, jclass cls, jobject sheet) {
    jobject dialog = call_obj(env, sheet, "getDialog", "()Landroid/app/Dialog;");
    if (dialog == NULL) return;
    jobject behavior = call_obj(env, dialog, "getBehavior", "()Lcom/google/android/material/bottomsheet/BottomSheetBehavior;");
    call_void(env, behavior, "setState", "(I)V", 3 );
}

NATIVE(void, screens_SheetRunnable_run)(JNIEnv *env, jobject self) {
    Java_com_garrinor_gtpl_screens_SubscriptionSheet_v(env, NULL, get_obj(env, self, "sheet", SHEET));
}

NATIVE(void, screens_SubscriptionSheet_C)(JNIEnv *env, jclass cls, jobject sheet, jobject group, jint checked) {
    Java_com_garrinor_gtpl_screens_SubscriptionSheet_D(env, cls, sheet, group, checked);
}

NATIVE(void, screens_SubscriptionSheet_D)(JNIEnv *env, jclass cls, jobject sheet, jobject group, jint checked) {
    const char *title = checked == res_id(env, "id", "rb_broadband") ? "new_broadband_connection"
                      : checked == res_id(env, "id", "rb_cable") ? "new_cable_connection" : "new_connection";
    call_void(env, view(env, sheet, "tv_connection_title"), "setText", "(I)V", res_id(env, "string", title));
}

NATIVE(void, screens_CheckedChangeListener_onCheckedChanged)(JNIEnv *env, jobject self, jobject group, jint checked) {
    Java_com_garrinor_gtpl_screens_SubscriptionSheet_C(env, NULL, get_obj(env, self, "sheet", SHEET), group, checked);
}

NATIVE(jobject, screens_StringCallback_invoke)(JNIEnv *env, jobject self, jobject value) {
    Java_com_garrinor_gtpl_screens_StringCallback_c(env, self, value);
    return kotlin_unit(env);
}

NATIVE(void, screens_StringCallback_c)(JNIEnv *env, jobject self, jstring str) {
    jobject sheet = get_obj(env, self, "sheet", SHEET);
    if (!call_bool(env, sheet, "isAdded", "()Z")) return;
    jobject context = get_obj(env, sheet, "context", CONTEXT);
    char *answer = cstr(env, str);
    if (answer == NULL || strncmp(answer, "ERROR: ", 7) == 0) {
        error_dialog(env, context, jstr(env, answer ? answer + 7 : ""), NULL);
    } else {
        jobjectArray args = (*env)->NewObjectArray(env, 1, (*env)->FindClass(env, "java/lang/Object"), str);
        jobject message = call_obj(env, context, "getString", "(I[" OBJ ")" STR, res_id(env, "string", "connection_requested"), args);
        success_dialog(env, context, message, new_obj(env, "com/garrinor/gtpl/screens/DismissAction", "(" SHEET ")V", sheet));
    }
    free(answer);
}

NATIVE(jobject, screens_DismissAction_invoke)(JNIEnv *env, jobject self) {
    Java_com_garrinor_gtpl_screens_DismissAction_c(env, self);
    return kotlin_unit(env);
}

NATIVE(void, screens_DismissAction_c)(JNIEnv *env, jobject self) {
    jobject sheet = get_obj(env, self, "sheet", SHEET);
    if (call_bool(env, sheet, "isAdded", "()Z")) dialog_dismiss(env, sheet);
}
