/* AlertFragment: the MAC update of the chosen broadband account: its current MAC, a field for the new ... */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_AlertFragment.h"

#define CONTEXT CTX
#define ALERT "Lcom/garrinor/gtpl/ui2/AlertFragment;"
#define DIALOG "cn/pedant/SweetAlert/SweetAlertDialog"
#define WARNING_TYPE 3

static jobject root_of(JNIEnv *env, jobject fragment) {
    return get_obj(env, fragment, "rootView", VIEW);
}

static jobject string(JNIEnv *env, jobject context, const char *name) {
    return call_obj(env, context, "getString", "(I)" STR, res_id(env, "string", name));
}

NATIVE(jobject, ui2_AlertFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = inflate_layout(env, inflater, "fragment_alert", container);
    set_obj(env, self, "context", CONTEXT, call_obj(env, self, "requireContext", "()" CONTEXT));
    set_obj(env, self, "rootView", VIEW, root);
    Java_com_garrinor_gtpl_ui2_AlertFragment_initPresenter(env, self);
    Java_com_garrinor_gtpl_ui2_AlertFragment_setupViews(env, self);
    return root;
}

NATIVE(void, ui2_AlertFragment_onDestroyView)(JNIEnv *env, jobject self) {
    call_super_void(env, self, "androidx/fragment/app/Fragment", "onDestroyView", "()V");
    set_obj(env, self, "rootView", VIEW, NULL);
    call_void(env, get_obj(env, self, "viewCache", "Ljava/util/Map;"), "clear", "()V");
}

NATIVE(void, ui2_AlertFragment_initPresenter)(JNIEnv *env, jobject self) {
    set_obj(env, self, "presenter", "Lcom/garrinor/gtpl/network/ApiClient;",
            new_obj(env, "com/garrinor/gtpl/network/ApiClient", "(" CONTEXT ")V", get_obj(env, self, "context", CONTEXT)));
}

NATIVE(void, ui2_AlertFragment_setupViews)(JNIEnv *env, jobject self) {
    jobject root = root_of(env, self);
    jobject click = new_obj(env, "com/garrinor/gtpl/ui2/HolderClickListener", "(" ALERT ")V", self);
    view_on_click(env, find_view(env, root, "btn_mac_update"), click);
    view_on_click(env, find_view(env, root, "btn_mac_clear"), click);
    Java_com_garrinor_gtpl_ui2_AlertFragment_refresh(env, self);
}

NATIVE(void, ui2_AlertFragment_refresh)(JNIEnv *env, jobject self) {
    jobject root = root_of(env, self);
    if (root == NULL) return;
    jobject customer = call_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "e", "()Lcom/garrinor/gtpl/model/Customer;");
    jobjectArray args = (*env)->NewObjectArray(env, 1, (*env)->FindClass(env, "java/lang/Object"), call_obj(env, customer, "n", "()" STR));
    view_set_text(env, find_view(env, root, "tv_current_mac"), call_obj(env, get_obj(env, self, "context", CONTEXT), "getString", "(I[" OBJ ")" STR, res_id(env, "string", "mac_current"), args));
    view_set_text(env, find_view(env, root, "et_mac"), jstr(env, ""));
}

NATIVE(void, ui2_AlertFragment_onButtonClick)(JNIEnv *env, jclass cls, jobject fragment, jobject view) {
    if (get_bool(env, fragment, "loading")) return;
    jobject context = get_obj(env, fragment, "context", CONTEXT);
    jobject entered = call_obj(env, call_obj(env, find_view(env, root_of(env, fragment), "et_mac"), "getText", "()Landroid/text/Editable;"),
                               "toString", "()" STR);
    jobject mac = call_obj(env, call_obj(env, entered, "trim", "()" STR), "toUpperCase", "()" STR);
    if (call_bool(env, mac, "isEmpty", "()Z")) {
        error_dialog(env, context, string(env, context, "mac_enter"), NULL);
        return;
    }
    jobjectArray args = (*env)->NewObjectArray(env, 2, (*env)->FindClass(env, "java/lang/Object"), NULL);
    (*env)->SetObjectArrayElement(env, args, 0, call_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "getAccountNo", "()" STR));
    (*env)->SetObjectArrayElement(env, args, 1, mac);
    jobject dialog = new_obj(env, DIALOG, "(" CONTEXT "I)V", context, WARNING_TYPE);
    call_obj(env, dialog, "setTitleText", "(" STR ")L" DIALOG ";", string(env, context, "mac_confirm_title"));
    call_obj(env, dialog, "setContentText", "(" STR ")L" DIALOG ";",
             call_obj(env, context, "getString", "(I[" OBJ ")" STR, res_id(env, "string", "mac_confirm"), args));
    call_obj(env, dialog, "setConfirmText", "(" STR ")L" DIALOG ";", string(env, context, "mac_yes"));
    call_obj(env, dialog, "setCancelText", "(" STR ")L" DIALOG ";", string(env, context, "mac_no"));
    call_obj(env, dialog, "showCancelButton", "(Z)L" DIALOG ";", JNI_TRUE);
    call_obj(env, dialog, "setConfirmClickListener", "(Lcn/pedant/SweetAlert/SweetAlertDialog$OnSweetClickListener;)L" DIALOG ";",
             new_obj(env, "com/garrinor/gtpl/ui2/AlertConfirmListener", "(" STR ALERT ")V", mac, fragment));
    call_void(env, dialog, "show", "()V");
}

NATIVE(void, ui2_AlertFragment_onCancelClick)(JNIEnv *env, jclass cls, jobject fragment, jobject view) {
    view_set_text(env, find_view(env, root_of(env, fragment), "et_mac"), jstr(env, ""));
}

static void loading(JNIEnv *env, jobject fragment, jboolean on) {
    set_bool(env, fragment, "loading", on);
    jobject root = root_of(env, fragment);
    if (root != NULL) call_void(env, find_view(env, root, "btn_mac_update"), "setEnabled", "(Z)V", !on);
}

NATIVE(void, ui2_AlertFragment_showProgress)(JNIEnv *env, jclass cls, jobject fragment) {
    loading(env, fragment, JNI_TRUE);
}

NATIVE(void, ui2_AlertFragment_hideLoading)(JNIEnv *env, jclass cls, jobject fragment) {
    loading(env, fragment, JNI_FALSE);
}

NATIVE(void, ui2_AlertFragment_showMessage)(JNIEnv *env, jobject self, jstring message) {
    if (root_of(env, self) == NULL) return;
    success_dialog(env, get_obj(env, self, "context", CONTEXT), message, NULL);
}
