/* SettingsFragment: the settings panel; its change-password entry opens ProfileFragment. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_SettingsFragment.h"

#define LOGIN "com/garrinor/gtpl/login/"
#define FRAGMENT "L" LOGIN "SettingsFragment;"

NATIVE(jobject, login_SettingsFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = inflate_layout(env, inflater, "fragment_settings", container);
    set_obj(env, self, "context", CTX, call_obj(env, self, "requireContext", "()" CTX));
    view_on_click(env, find_view(env, root, "panel_change_password"), new_obj(env, LOGIN "PanelClickListener", "(" FRAGMENT ")V", self));
    view_on_click(env, find_view(env, root, "btn_settings_close"), new_obj(env, LOGIN "PanelCloseListener", "(" FRAGMENT ")V", self));
    return root;
}

NATIVE(void, login_SettingsFragment_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/DialogFragment");
}

/* Shows ProfileFragment as its dialog; the drawer's Profile row opens it this way too. */
void show_profile(JNIEnv *env, jobject manager, jstring title, jstring subtitle) {
    jobject companion = get_static_obj(env, LOGIN "ProfileFragment", "Companion", "L" LOGIN "ProfileFragment$Companion;");
    jobject profile = call_obj(env, companion, "newInstance", "(" STR STR F0 ")L" LOGIN "ProfileFragment;", title, subtitle, NULL);
    call_void(env, profile, "show", "(" FMGR STR ")V", manager, jstr(env, "profile"));
}

NATIVE(void, login_SettingsFragment_onChangePasswordClick)(JNIEnv *env, jclass cls, jobject fragment, jobject v) {
    jobject context = get_obj(env, fragment, "context", CTX);
    show_profile(env, call_obj(env, fragment, "getParentFragmentManager", "()" FMGR), res_string(env, context, "change_password"),
                 res_string(env, context, "change_password_hint"));
}

NATIVE(void, login_SettingsFragment_onCloseClick)(JNIEnv *env, jclass cls, jobject fragment, jobject v) {
    dialog_dismiss(env, fragment);
}
