/* AlertFragment: the MAC update of the chosen broadband account. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_AlertFragment.h"

#define ALERT "Lcom/garrinor/gtpl/ui2/AlertFragment;"

static jobject root_of(JNIEnv *env, jobject fragment) {
    return get_obj(env, fragment, "rootView", VIEW);
}

NATIVE(jobject, ui2_AlertFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = fragment_view(env, self, inflater, container, "fragment_alert");
    set_obj(env, self, "presenter", "Lcom/garrinor/gtpl/network/ApiClient;",
            new_obj(env, "com/garrinor/gtpl/network/ApiClient", "(" CTX ")V", get_obj(env, self, "context", CTX)));
    jobject click = new_obj(env, "com/garrinor/gtpl/ui2/HolderClickListener", "(" ALERT ")V", self);
    view_on_click(env, find_view(env, root, "btn_mac_update"), click);
    view_on_click(env, find_view(env, root, "btn_mac_clear"), click);
    Java_com_garrinor_gtpl_ui2_AlertFragment_refresh(env, self);
    return root;
}

NATIVE(void, ui2_AlertFragment_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/Fragment");
    set_obj(env, self, "rootView", VIEW, NULL);
}

NATIVE(void, ui2_AlertFragment_refresh)(JNIEnv *env, jobject self) {
    jobject root = root_of(env, self);
    if (root == NULL) return;
    jobject customer = call_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "getCustomer", "()Lcom/garrinor/gtpl/model/Customer;");
    jobject text = res_format(env, get_obj(env, self, "context", CTX), "mac_current", call_obj(env, customer, "getMacAddress", "()" STR));
    view_set_text(env, find_view(env, root, "tv_current_mac"), text);
    view_set_text(env, find_view(env, root, "et_mac"), jstr(env, ""));
}

NATIVE(void, ui2_AlertFragment_onButtonClick)(JNIEnv *env, jclass cls, jobject fragment, jobject view) {
    if (get_bool(env, fragment, "loading")) return;
    jobject context = get_obj(env, fragment, "context", CTX);
    jobject entered = call_obj(env, call_obj(env, find_view(env, root_of(env, fragment), "et_mac"), "getText", "()Landroid/text/Editable;"),
                               "toString", "()" STR);
    jobject mac = call_obj(env, call_obj(env, entered, "trim", "()" STR), "toUpperCase", "()" STR);
    if (call_bool(env, mac, "isEmpty", "()Z")) {
        error_dialog(env, context, res_string(env, context, "mac_enter"), NULL);
        return;
    }
    jobject account = call_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "getAccountNo", "()" STR);
    confirm_dialog(env, context, res_string(env, context, "mac_confirm_title"), res_format2(env, context, "mac_confirm", account, mac), "mac_yes", "mac_no",
                   new_obj(env, "com/garrinor/gtpl/ui2/AlertConfirmListener", "(" STR ALERT ")V", mac, fragment), NULL);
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
    if (root_of(env, self) != NULL) success_dialog(env, get_obj(env, self, "context", CTX), message, NULL);
}
