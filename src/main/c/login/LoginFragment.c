/* LoginFragment: the sign-in form. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_LoginFragment.h"

#define LOGIN "com/garrinor/gtpl/login/"
#define FRAGMENT "L" LOGIN "LoginFragment;"
#define NM "com/garrinor/gtpl/network/NetworkManager"
#define F_SIG "(Ljava/util/concurrent/Callable;ZZ" F1 ")V"
#define TRANSACTION "Landroidx/fragment/app/FragmentTransaction;"

/* Shared with AccountFragment and ChatFragment: rootView's view of that name, and an input's text, trimmed. */
jobject form_view(JNIEnv *env, jobject fragment, const char *name) {
    return find_view(env, get_obj(env, fragment, "rootView", VIEW), name);
}

jstring form_text(JNIEnv *env, jobject fragment, const char *name) {
    jobject text = call_obj(env, form_view(env, fragment, name), "getText", "()Landroid/text/Editable;");
    return call_obj(env, call_obj(env, text, "toString", "()" STR), "trim", "()" STR);
}

NATIVE(jobject, login_LoginFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = fragment_view(env, self, inflater, container, "fragment_login");
    jobject context = get_obj(env, self, "context", CTX);
    set_obj(env, self, "model", "L" NM ";", new_obj(env, NM, "(" CTX ")V", context));
    view_on_click(env, form_view(env, self, "btn_sign_in"), self);
    view_on_click(env, form_view(env, self, "btn_forgot"), self);
    call_void(env, form_view(env, self, "et_username"), "setOnFocusChangeListener", "(Landroid/view/View$OnFocusChangeListener;)V", self);
    return root;
}

NATIVE(void, login_LoginFragment_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/Fragment");
}

static void sign_in(JNIEnv *env, jobject self) {
    jstring username = form_text(env, self, "et_username");
    jstring password = form_text(env, self, "et_password");
    jobject context = get_obj(env, self, "context", CTX);
    if (call_int(env, username, "length", "()I") == 0 || call_int(env, password, "length", "()I") == 0) {
        error_dialog(env, context, res_string(env, context, "required"), new_obj(env, LOGIN "ActionCallback", "(" FRAGMENT ")V", self));
        return;
    }
    if (get_bool(env, self, "isSubmitting")) return;
    set_bool(env, self, "isSubmitting", JNI_TRUE);
    jobject model = get_obj(env, self, "model", "L" NM ";");
    jobject login = new_obj(env, NM "$LoginCallable", "(L" NM ";" STR STR ")V", model, username, password);
    jobject callback = new_obj(env, LOGIN "FormStringCallback", "(" FRAGMENT STR STR ")V", self, username, password);
    call_void(env, model, "submit", F_SIG, login, JNI_TRUE, JNI_TRUE, callback);
}

NATIVE(void, login_LoginFragment_onClick)(JNIEnv *env, jobject self, jobject v) {
    jint id = call_int(env, v, "getId", "()I");
    if (id == res_id(env, "id", "btn_sign_in")) {
        sign_in(env, self);
    } else if (id == res_id(env, "id", "btn_forgot")) {
        jobject manager = call_obj(env, self, "getParentFragmentManager", "()" FMGR);
        jobject transaction = call_obj(env, manager, "beginTransaction", "()" TRANSACTION);
        call_obj(env, transaction, "replace", "(ILandroidx/fragment/app/Fragment;)" TRANSACTION,
                 res_id(env, "id", "container"), new_obj(env, LOGIN "ChatFragment", "()V"));
        call_obj(env, transaction, "addToBackStack", "(" STR ")" TRANSACTION, NULL);
        call_int(env, transaction, "commit", "()I");
    }
}

NATIVE(void, login_LoginFragment_onFocusChange)(JNIEnv *env, jobject self, jobject v, jboolean focused) {
    jstring name = form_text(env, self, "et_username");
    if (focused || call_int(env, name, "length", "()I") == 0) return;
    jobject model = get_obj(env, self, "model", "L" NM ";");
    jobject lookup = new_obj(env, NM "$GetAccountCallable", "(L" NM ";" STR ")V", model, name);
    call_void(env, model, "submit", F_SIG, lookup, JNI_FALSE, JNI_TRUE, new_obj(env, LOGIN "TextCallback", "(" FRAGMENT ")V", self));
}
