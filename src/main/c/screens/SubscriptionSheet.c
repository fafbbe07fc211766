/* SubscriptionSheet: the new-connection request sheet; name, mobile and address (SubscriptionDetails) ... */
#include "../jni_util.h"
#include "com_garrinor_gtpl_screens_SubscriptionSheet.h"
#include "com_garrinor_gtpl_screens_SheetRunnable.h"
#include "com_garrinor_gtpl_screens_CheckedChangeListener.h"
#include "com_garrinor_gtpl_screens_StringCallback.h"
#include "com_garrinor_gtpl_screens_DismissAction.h"

#define SCREENS "com/garrinor/gtpl/screens/"
#define SHEET "L" SCREENS "SubscriptionSheet;"
#define DETAILS "L" SCREENS "SubscriptionDetails;"
#define NM "com/garrinor/gtpl/network/NetworkManager"

/* In login/LoginBottomSheet.c. */
jobject sheet_content(JNIEnv *env, jobject sheet, jobject dialog, jint style, const char *layout, const char *field);
void sheet_expand(JNIEnv *env, jobject sheet);

static jobject view(JNIEnv *env, jobject sheet, const char *name) {
    return cached_view(env, sheet, get_obj(env, sheet, "contentView", VIEW), res_id(env, "id", name));
}

static jstring field_text(JNIEnv *env, jobject sheet, const char *name) {
    jobject text = call_obj(env, view(env, sheet, name), "getText", "()Landroid/text/Editable;");
    return call_obj(env, call_obj(env, text, "toString", "()" STR), "trim", "()" STR);
}

static const char *fields[] = {"et_connection_name", "et_connection_mobile", "et_connection_address"};

static void keep_fields(JNIEnv *env, jobject self) {
    jobject state = get_obj(env, self, "state", DETAILS);
    const char *setters[] = {"setFirstText", "setSecondText", "setThirdText"};
    for (int i = 0; i < 3; i++) call_void(env, state, setters[i], "(" STR ")V", field_text(env, self, fields[i]));
}

NATIVE(void, screens_SubscriptionSheet_setupDialog)(JNIEnv *env, jobject self, jobject dialog, jint style) {
    jobject content = sheet_content(env, self, dialog, style, "sheet_new_connection", "contentView");
    set_obj(env, self, "binding", "L" NM ";", new_obj(env, NM, "(" CTX ")V", get_obj(env, self, "context", CTX)));
    call_void(env, get_obj(env, self, "viewCache", "Ljava/util/Map;"), "clear", "()V");
    for (int i = 0; i < 3; i++) {
        call_void(env, view(env, self, fields[i]), "setOnFocusChangeListener", "(Landroid/view/View$OnFocusChangeListener;)V", self);
    }
    view_on_click(env, view(env, self, "btn_submit_connection"), self);
    view_on_click(env, view(env, self, "btn_close_connection"), self);
    call_void(env, view(env, self, "rg_service"), "setOnCheckedChangeListener", "(Landroid/widget/RadioGroup$OnCheckedChangeListener;)V",
              new_obj(env, SCREENS "CheckedChangeListener", "(" SHEET ")V", self));
    call_bool(env, content, "post", "(Ljava/lang/Runnable;)Z", new_obj(env, SCREENS "SheetRunnable", "(" SHEET ")V", self));
}

NATIVE(void, screens_SubscriptionSheet_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "com/google/android/material/bottomsheet/BottomSheetDialogFragment");
}

NATIVE(void, screens_SubscriptionSheet_onClick)(JNIEnv *env, jobject self, jobject v) {
    jint id = call_int(env, v, "getId", "()I");
    if (id == res_id(env, "id", "btn_close_connection")) {
        dialog_dismiss(env, self);
        return;
    }
    if (id != res_id(env, "id", "btn_submit_connection")) return;
    keep_fields(env, self);
    jobject state = get_obj(env, self, "state", DETAILS);
    const char *getters[] = {"getFirstText", "getSecondText", "getThirdText"};
    for (int i = 0; i < 3; i++) {
        if (call_int(env, call_obj(env, state, getters[i], "()" STR), "length", "()I") == 0) {
            jobject context = get_obj(env, self, "context", CTX);
            error_dialog(env, context, res_string(env, context, "connection_required"), NULL);
            return;
        }
    }
    jobject manager = get_obj(env, self, "binding", "L" NM ";");
    jobject action = new_obj(env, NM "$SessionCallable", "(L" NM ";" DETAILS ")V", manager, state);
    call_void(env, manager, "submit", "(Ljava/util/concurrent/Callable;ZZ" F1 ")V", action, JNI_TRUE, JNI_FALSE,
              new_obj(env, SCREENS "StringCallback", "(" SHEET ")V", self));
}

NATIVE(void, screens_SubscriptionSheet_onFocusChange)(JNIEnv *env, jobject self, jobject v, jboolean focused) {
    if (!focused) keep_fields(env, self);
}

NATIVE(void, screens_SheetRunnable_run)(JNIEnv *env, jobject self) {
    sheet_expand(env, get_obj(env, self, "sheet", SHEET));
}

NATIVE(void, screens_CheckedChangeListener_onCheckedChanged)(JNIEnv *env, jobject self, jobject group, jint checked) {
    const char *title = checked == res_id(env, "id", "rb_broadband") ? "new_broadband_connection"
                      : checked == res_id(env, "id", "rb_cable") ? "new_cable_connection" : "new_connection";
    call_void(env, view(env, get_obj(env, self, "sheet", SHEET), "tv_connection_title"), "setText", "(I)V", res_id(env, "string", title));
}

NATIVE(jobject, screens_StringCallback_invoke)(JNIEnv *env, jobject self, jobject value) {
    jobject sheet = get_obj(env, self, "sheet", SHEET);
    if (!call_bool(env, sheet, "isAdded", "()Z")) return kotlin_unit(env);
    jobject context = get_obj(env, sheet, "context", CTX);
    jstring message = error_message(env, value);
    if (value == NULL || message != NULL) {
        error_dialog(env, context, value ? message : jstr(env, ""), NULL);
    } else {
        jobject message = res_format(env, context, "connection_requested", value);
        success_dialog(env, context, message, new_obj(env, SCREENS "DismissAction", "(" SHEET ")V", sheet));
    }
    return kotlin_unit(env);
}

NATIVE(jobject, screens_DismissAction_invoke)(JNIEnv *env, jobject self) {
    jobject sheet = get_obj(env, self, "sheet", SHEET);
    if (call_bool(env, sheet, "isAdded", "()Z")) dialog_dismiss(env, sheet);
    return kotlin_unit(env);
}
