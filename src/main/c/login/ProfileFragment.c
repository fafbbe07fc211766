/* ProfileFragment: the change-password dialog (title, subtitle, the new password twice; ... */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_ProfileFragment.h"
#include "com_garrinor_gtpl_login_ProfileFragment_Companion.h"

#define LOGIN "com/garrinor/gtpl/login/"
#define FRAGMENT "L" LOGIN "ProfileFragment;"
#define NM "com/garrinor/gtpl/network/NetworkManager"

static jstring field_text(JNIEnv *env, jobject fragment, const char *name) {
    jobject text = call_obj(env, find_view(env, get_obj(env, fragment, "rootView", VIEW), name), "getText", "()Landroid/text/Editable;");
    return call_obj(env, text, "toString", "()" STR);
}

static jstring text(JNIEnv *env, jobject fragment, const char *name) {
    return res_string(env, get_obj(env, fragment, "context", CTX), name);
}

static void refuse(JNIEnv *env, jobject fragment, const char *name) {
    error_dialog(env, get_obj(env, fragment, "context", CTX), text(env, fragment, name), NULL);
}

NATIVE(jobject, login_ProfileFragment_00024Companion_newInstance)(JNIEnv *env, jobject self, jstring title, jstring subtitle, jobject callback) {
    jobject fragment = new_obj(env, LOGIN "ProfileFragment", "()V");
    set_obj(env, fragment, "title", STR, title);
    set_obj(env, fragment, "subtitle", STR, subtitle);
    set_obj(env, fragment, "callback", F0, callback);
    return fragment;
}

NATIVE(jobject, login_ProfileFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = fragment_view(env, self, inflater, container, "fragment_profile");
    jobject context = get_obj(env, self, "context", CTX);
    set_obj(env, self, "helper", "Lg/f/a/d/b;", new_obj(env, "g/f/a/d/b", "(" CTX ")V", context));
    set_obj(env, self, "model", "L" NM ";", new_obj(env, NM, "(" CTX ")V", context));
    view_set_text(env, find_view(env, root, "tv_profile_title"), get_obj(env, self, "title", STR));
    view_set_text(env, find_view(env, root, "tv_profile_subtitle"), get_obj(env, self, "subtitle", STR));
    view_on_click(env, find_view(env, root, "btn_profile_close"), new_obj(env, LOGIN "CloseClickListener", "(" FRAGMENT ")V", self));
    view_on_click(env, find_view(env, root, "btn_profile_confirm"), new_obj(env, LOGIN "ConfirmClickListener", "(" FRAGMENT ")V", self));
    call_void(env, root, "setOnTouchListener", "(Landroid/view/View$OnTouchListener;)V",
              new_obj(env, LOGIN "ProfileTouchListener", "(" FRAGMENT ")V", self));
    return root;
}

NATIVE(void, login_ProfileFragment_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/DialogFragment");
}

NATIVE(void, login_ProfileFragment_onCloseClick)(JNIEnv *env, jclass cls, jobject fragment, jobject v) {
    dialog_dismiss(env, fragment);
}

NATIVE(void, login_ProfileFragment_onConfirmClick)(JNIEnv *env, jclass cls, jobject fragment, jobject v) {
    jstring password = field_text(env, fragment, "et_change_password");
    jstring rule = call_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "getPasswordPattern", "()" STR);
    if (!call_static_bool(env, "java/util/regex/Pattern", "matches", "(" STR CHARS ")Z", rule, password)) {
        refuse(env, fragment, "weak_password");
        return;
    }
    if (!call_bool(env, password, "equals", "(" OBJ ")Z", field_text(env, fragment, "et_confirm_password"))) {
        refuse(env, fragment, "passwords_differ");
        return;
    }
    if (!call_bool(env, get_obj(env, fragment, "helper", "Lg/f/a/d/b;"), "isConnected", "()Z")) {
        refuse(env, fragment, "no_connection");
        return;
    }
    jobject model = get_obj(env, fragment, "model", "L" NM ";");
    jobject change = new_obj(env, NM "$ChangePasswordCallable", "(L" NM ";" STR ")V", model, password);
    jobject callback = new_obj(env, LOGIN "SubtitleCallback", "(" FRAGMENT STR ")V", fragment, text(env, fragment, "password_changed"));
    call_void(env, model, "submit", "(Ljava/util/concurrent/Callable;ZZ" F1 ")V", change, JNI_TRUE, JNI_FALSE, callback);
}

NATIVE(void, login_ProfileFragment_dismissAndNotify)(JNIEnv *env, jclass cls, jobject fragment) {
    jobject callback = get_obj(env, fragment, "callback", F0);
    call_void(env, fragment, "dismissAllowingStateLoss", "()V");
    if (callback != NULL) call_obj(env, callback, "invoke", "()" OBJ);
}
