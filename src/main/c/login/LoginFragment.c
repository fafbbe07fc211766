/* LoginFragment: the sign-in form. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_LoginFragment.h"

#define FRAGMENT "Lcom/garrinor/gtpl/login/LoginFragment;"
#define NM "com/garrinor/gtpl/network/NetworkManager"

static jobject view(JNIEnv *env, jobject fragment, const char *name) {
    return find_view(env, get_obj(env, fragment, "rootView", VIEW), name);
}

static jstring field_text(JNIEnv *env, jobject fragment, const char *name) {
    jobject text = call_obj(env, view(env, fragment, name), "getText", "()Landroid/text/Editable;");
    return call_obj(env, call_obj(env, text, "toString", "()" STR), "trim", "()" STR);
}

NATIVE(jobject, login_LoginFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = inflate_layout(env, inflater, "fragment_login", container);
    jobject context = call_obj(env, self, "requireContext", "()" CTX);
    set_obj(env, self, "rootView", VIEW, root);
    set_obj(env, self, "context", CTX, context);
    set_obj(env, self, "model", "L" NM ";", new_obj(env, NM, "(" CTX ")V", context));
    const char *buttons[] = {"btn_sign_in", "btn_forgot"};
    for (int i = 0; i < 2; i++) {
        view_on_click(env, view(env, self, buttons[i]), self);
    }
    call_void(env, view(env, self, "et_username"), "setOnFocusChangeListener", "(Landroid/view/View$OnFocusChangeListener;)V", self);
    return root;
}

NATIVE(void, login_LoginFragment_onDestroyView)(JNIEnv *env, jobject self) {
    call_super_void(env, self, "androidx/fragment/app/Fragment", "onDestroyView", "()V");
    Java_com_garrinor_gtpl_login_LoginFragment_d(env, self);
}

NATIVE(void, login_LoginFragment_d)(JNIEnv *env, jobject self) {
    call_void(env, get_obj(env, self, "viewCache", "Ljava/util/Map;"), "clear", "()V");
}

NATIVE(void, login_LoginFragment_onClick)(JNIEnv *env, jobject self, jobject v) {
    jint id = call_int(env, v, "getId", "()I");
    if (id == res_id(env, "id", "btn_sign_in")) {
        Java_com_garrinor_gtpl_login_LoginFragment_i(env, self);
    } else if (id == res_id(env, "id", "btn_forgot")) {
        jobject manager = call_obj(env, self, "getParentFragmentManager", "()" FMGR);
        jobject transaction = call_obj(env, manager, "beginTransaction", "()Landroidx/fragment/app/FragmentTransaction;");
        call_obj(env, transaction, "replace", "(ILandroidx/fragment/app/Fragment;)Landroidx/fragment/app/FragmentTransaction;",
                 res_id(env, "id", "container"), new_obj(env, "com/garrinor/gtpl/login/ChatFragment", "()V"));
        call_obj(env, transaction, "addToBackStack", "(" STR ")Landroidx/fragment/app/FragmentTransaction;", NULL);
        call_int(env, transaction, "commit", "()I");
    }
}

NATIVE(void, login_LoginFragment_onFocusChange)(JNIEnv *env, jobject self, jobject v, jboolean focused) {
    jstring name = field_text(env, self, "et_username");
    if (focused || call_int(env, name, "length", "()I") == 0) return;
    jobject model = get_obj(env, self, "model", "L" NM ";");
    jobject lookup = new_obj(env, NM "$GetAccountCallable", "(L" NM ";" STR ")V", model, name);
    call_void(env, model, "f", "(Ljava/util/concurrent/Callable;ZZ" F1 ")V", lookup, JNI_FALSE, JNI_TRUE,
              new_obj(env, "com/garrinor/gtpl/login/TextCallback", "(" FRAGMENT ")V", self));
}

NATIVE(void, login_LoginFragment_i)(JNIEnv *env, jobject self) {
    jstring username = field_text(env, self, "et_username");
    jstring password = field_text(env, self, "et_password");
    jobject context = get_obj(env, self, "context", CTX);
    if (call_int(env, username, "length", "()I") == 0 || call_int(env, password, "length", "()I") == 0) {
        jobject message = res_string(env, context, "required");
        error_dialog(env, context, message, new_obj(env, "com/garrinor/gtpl/login/ActionCallback", "(" FRAGMENT ")V", self));
        return;
    }
    if (get_bool(env, self, "isSubmitting")) return;
    set_bool(env, self, "isSubmitting", JNI_TRUE);
    jobject model = get_obj(env, self, "model", "L" NM ";");
    jobject login = new_obj(env, NM "$LoginCallable", "(L" NM ";" STR STR ")V", model, username, password);
    jobject callback = new_obj(env, "com/garrinor/gtpl/login/FormStringCallback", "(" FRAGMENT STR STR ")V", self, username, password);
    call_void(env, model, "f", "(Ljava/util/concurrent/Callable;ZZ" F1 ")V", login, JNI_TRUE, JNI_TRUE, callback);
}

