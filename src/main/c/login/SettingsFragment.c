/* com.garrinor.gtpl.login.SettingsFragment: the settings panel; its change-password entry opens
 * ProfileFragment. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_SettingsFragment.h"

#define FRAGMENT "Lcom/garrinor/gtpl/login/SettingsFragment;"
#define STR "Ljava/lang/String;"
#define CLICK "(Landroid/view/View$OnClickListener;)V"

JNIEXPORT jobject JNICALL Java_com_garrinor_gtpl_login_SettingsFragment_onCreateView(JNIEnv *env, jobject self, jobject inflater,
                                                                                    jobject container, jobject state) {
    jobject root = call_obj(env, inflater, "inflate", "(ILandroid/view/ViewGroup;Z)Landroid/view/View;",
                            res_id(env, "layout", "fragment_settings"), container, JNI_FALSE);
    set_obj(env, self, "context", "Landroid/content/Context;", call_obj(env, self, "requireContext", "()Landroid/content/Context;"));
    call_void(env, find_view(env, root, "panel_change_password"), "setOnClickListener", CLICK,
              new_obj(env, "com/garrinor/gtpl/login/PanelClickListener", "(" FRAGMENT ")V", self));
    call_void(env, find_view(env, root, "btn_settings_close"), "setOnClickListener", CLICK,
              new_obj(env, "com/garrinor/gtpl/login/PanelCloseListener", "(" FRAGMENT ")V", self));
    return root;
}

JNIEXPORT void JNICALL Java_com_garrinor_gtpl_login_SettingsFragment_onDestroyView(JNIEnv *env, jobject self) {
    call_super_void(env, self, "androidx/fragment/app/DialogFragment", "onDestroyView", "()V");
    Java_com_garrinor_gtpl_login_SettingsFragment_q(env, self);
}

JNIEXPORT void JNICALL Java_com_garrinor_gtpl_login_SettingsFragment_q(JNIEnv *env, jobject self) {
    call_void(env, get_obj(env, self, "viewCache", "Ljava/util/Map;"), "clear", "()V");
}

/* PanelClickListener's bridge. */
JNIEXPORT void JNICALL Java_com_garrinor_gtpl_login_SettingsFragment_r(JNIEnv *env, jclass cls, jobject fragment, jobject v) {
    Java_com_garrinor_gtpl_login_SettingsFragment_t(env, cls, fragment, v);
}

/* PanelCloseListener's bridge. */
JNIEXPORT void JNICALL Java_com_garrinor_gtpl_login_SettingsFragment_s(JNIEnv *env, jclass cls, jobject fragment, jobject v) {
    Java_com_garrinor_gtpl_login_SettingsFragment_u(env, cls, fragment, v);
}

/* Change password: ProfileFragment with its title and subtitle. */
JNIEXPORT void JNICALL Java_com_garrinor_gtpl_login_SettingsFragment_t(JNIEnv *env, jclass cls, jobject fragment, jobject v) {
    jobject context = get_obj(env, fragment, "context", "Landroid/content/Context;");
    jobject companion = get_static_obj(env, "com/garrinor/gtpl/login/ProfileFragment", "Companion",
                                       "Lcom/garrinor/gtpl/login/ProfileFragment$Companion;");
    jobject profile = call_obj(env, companion, "a", "(" STR STR "Lkotlin/jvm/functions/Function0;)Lcom/garrinor/gtpl/login/ProfileFragment;",
                               call_obj(env, context, "getString", "(I)" STR, res_id(env, "string", "change_password")),
                               call_obj(env, context, "getString", "(I)" STR, res_id(env, "string", "change_password_hint")), NULL);
    call_void(env, profile, "show", "(Landroidx/fragment/app/FragmentManager;" STR ")V",
              call_obj(env, fragment, "getParentFragmentManager", "()Landroidx/fragment/app/FragmentManager;"), jstr(env, "profile"));
}

/* Close the panel. */
JNIEXPORT void JNICALL Java_com_garrinor_gtpl_login_SettingsFragment_u(JNIEnv *env, jclass cls, jobject fragment, jobject v) {
    call_void(env, fragment, "dismiss", "()V");
}
