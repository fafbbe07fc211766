/* SettingsFragment: the settings panel; its change-password entry opens ProfileFragment. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_SettingsFragment.h"

#define FRAGMENT "Lcom/garrinor/gtpl/login/SettingsFragment;"
#define CLICK "(Landroid/view/View$OnClickListener;)V"

NATIVE(jobject, login_SettingsFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = inflate_layout(env, inflater, "fragment_settings", container);
    set_obj(env, self, "context", CTX, call_obj(env, self, "requireContext", "()" CTX));
    call_void(env, find_view(env, root, "panel_change_password"), "setOnClickListener", CLICK,
              new_obj(env, "com/garrinor/gtpl/login/PanelClickListener", "(" FRAGMENT ")V", self));
    call_void(env, find_view(env, root, "btn_settings_close"), "setOnClickListener", CLICK,
              new_obj(env, "com/garrinor/gtpl/login/PanelCloseListener", "(" FRAGMENT ")V", self));
    return root;
}

NATIVE(void, login_SettingsFragment_onDestroyView)(JNIEnv *env, jobject self) {
    call_super_void(env, self, "androidx/fragment/app/DialogFragment", "onDestroyView", "()V");
    Java_com_garrinor_gtpl_login_SettingsFragment_q(env, self);
}

NATIVE(void, login_SettingsFragment_q)(JNIEnv *env, jobject self) {
    call_void(env, get_obj(env, self, "viewCache", "Ljava/util/Map;"), "clear", "()V");
}

NATIVE(void, login_SettingsFragment_r)(JNIEnv *env, jclass cls, jobject fragment, jobject v) {
    Java_com_garrinor_gtpl_login_SettingsFragment_t(env, cls, fragment, v);
}

NATIVE(void, login_SettingsFragment_s)(JNIEnv *env, jclass cls, jobject fragment, jobject v) {
    Java_com_garrinor_gtpl_login_SettingsFragment_u(env, cls, fragment, v);
}

NATIVE(void, login_SettingsFragment_t)(JNIEnv *env, jclass cls, jobject fragment, jobject v) {
    jobject context = get_obj(env, fragment, "context", CTX);
    jobject companion = get_static_obj(env, "com/garrinor/gtpl/login/ProfileFragment", "Companion",
                                       "Lcom/garrinor/gtpl/login/ProfileFragment$Companion;");
    jobject profile = call_obj(env, companion, "a", "(" STR STR F0 ")Lcom/garrinor/gtpl/login/ProfileFragment;",
                               res_string(env, context, "change_password"), res_string(env, context, "change_password_hint"), NULL);
    call_void(env, profile, "show", "(" FMGR STR ")V",
              call_obj(env, fragment, "getParentFragmentManager", "()" FMGR), jstr(env, "profile"));
}

NATIVE(void, login_SettingsFragment_u)(JNIEnv *env, jclass cls, jobject fragment, jobject v) {
    dialog_dismiss(env, fragment);
}
