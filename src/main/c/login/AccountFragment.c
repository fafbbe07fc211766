/* AccountFragment: the registration form (customer number or mobile, user name, email, password). */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_AccountFragment.h"

#define LOGIN "com/garrinor/gtpl/login/"
#define FRAGMENT "L" LOGIN "AccountFragment;"
#define NM "com/garrinor/gtpl/network/NetworkManager"
#define CREDS "L" LOGIN "LoginCredentials;"
#define F_SIG "(Ljava/util/concurrent/Callable;ZZ" F1 ")V"

/* In LoginFragment.c. */
jobject form_view(JNIEnv *env, jobject fragment, const char *name);
jstring form_text(JNIEnv *env, jobject fragment, const char *name);

static int empty(JNIEnv *env, jstring text) {
    return call_int(env, text, "length", "()I") == 0;
}

static void refuse(JNIEnv *env, jobject context, const char *name) {
    error_dialog(env, context, res_string(env, context, name), NULL);
}

NATIVE(jobject, login_AccountFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = fragment_view(env, self, inflater, container, "fragment_account");
    jobject context = get_obj(env, self, "context", CTX);
    set_obj(env, self, "model", "L" NM ";", new_obj(env, NM, "(" CTX ")V", context));
    call_void(env, form_view(env, self, "rg_type"), "setOnCheckedChangeListener", "(Landroid/widget/RadioGroup$OnCheckedChangeListener;)V",
              new_obj(env, LOGIN "RadioCheckListener", "(" FRAGMENT ")V", self));
    call_void(env, form_view(env, self, "et_reg_username"), "setOnFocusChangeListener", "(Landroid/view/View$OnFocusChangeListener;)V", self);
    view_on_click(env, form_view(env, self, "btn_submit_register"), self);
    return root;
}

NATIVE(void, login_AccountFragment_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/Fragment");
}

NATIVE(void, login_AccountFragment_onFocusChange)(JNIEnv *env, jobject self, jobject v, jboolean focused) {
    jstring name = form_text(env, self, "et_reg_username");
    if (focused || empty(env, name)) return;
    jobject model = get_obj(env, self, "model", "L" NM ";");
    jobject check = new_obj(env, NM "$CheckUserCallable", "(L" NM ";" STR ")V", model, name);
    call_void(env, model, "submit", F_SIG, check, JNI_FALSE, JNI_FALSE, new_obj(env, LOGIN "BooleanCallback", "(" FRAGMENT ")V", self));
}

NATIVE(void, login_AccountFragment_onClick)(JNIEnv *env, jobject self, jobject v) {
    jobject context = get_obj(env, self, "context", CTX);
    jstring number = form_text(env, self, "et_number"), name = form_text(env, self, "et_reg_username");
    jstring email = form_text(env, self, "et_email"), password = form_text(env, self, "et_reg_password");
    if (empty(env, number) || empty(env, name) || empty(env, password)) {
        refuse(env, context, "register_required");
        return;
    }
    jstring rule = call_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "getPasswordPattern", "()" STR);
    if (!call_static_bool(env, "java/util/regex/Pattern", "matches", "(" STR CHARS ")Z", rule, password)) {
        refuse(env, context, "weak_password");
        return;
    }
    jobject credentials = get_obj(env, self, "credentials", CREDS);
    call_void(env, credentials, "setUsername", "(" STR ")V", name);
    call_void(env, credentials, "setPassword", "(" STR ")V", password);
    call_void(env, credentials, "setEmail", "(" STR ")V", email);
    call_void(env, credentials, "setToken", "(" STR ")V", number);
    jobject model = get_obj(env, self, "model", "L" NM ";");
    jobject reg = new_obj(env, NM "$RegisterCallable", "(L" NM ";" CREDS ")V", model, credentials);
    call_void(env, model, "submit", F_SIG, reg, JNI_TRUE, JNI_FALSE, new_obj(env, LOGIN "AccountTextCallback", "(" FRAGMENT ")V", self));
}

NATIVE(void, login_AccountFragment_onNumberTypeChanged)(JNIEnv *env, jclass cls, jobject fragment, jobject group, jint checked) {
    const char *hint = checked == res_id(env, "id", "rb_customer") ? "customer_number"
                     : checked == res_id(env, "id", "rb_mobile") ? "mobile_number" : "customer_or_mobile";
    jobject number = form_view(env, fragment, "et_number");
    view_set_text(env, number, jstr(env, ""));
    call_void(env, number, "setHint", "(I)V", res_id(env, "string", hint));
}
