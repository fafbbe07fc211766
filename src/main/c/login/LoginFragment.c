/* com.garrinor.gtpl.login.LoginFragment: the sign-in form. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_LoginFragment.h"

JNIEXPORT jobject JNICALL Java_com_garrinor_gtpl_login_LoginFragment_onCreateView(JNIEnv *env, jobject self, jobject inflater,
                                                                                 jobject container, jobject state) {
    jobject root = call_obj(env, inflater, "inflate", "(ILandroid/view/ViewGroup;Z)Landroid/view/View;",
                            res_id(env, "layout", "fragment_login"), container, JNI_FALSE);
    jobject context = call_obj(env, self, "requireContext", "()Landroid/content/Context;");
    set_obj(env, self, "rootView", "Landroid/view/View;", root);
    set_obj(env, self, "context", "Landroid/content/Context;", context);
    set_obj(env, self, "model", "Lcom/garrinor/gtpl/network/NetworkManager;",
            new_obj(env, "com/garrinor/gtpl/network/NetworkManager", "(Landroid/content/Context;)V", context));
    jobject sign_in = call_obj(env, root, "findViewById", "(I)Landroid/view/View;", res_id(env, "id", "btn_sign_in"));
    call_void(env, sign_in, "setOnClickListener", "(Landroid/view/View$OnClickListener;)V", self);
    return root;
}

JNIEXPORT void JNICALL Java_com_garrinor_gtpl_login_LoginFragment_onDestroyView(JNIEnv *env, jobject self) {
    call_super_void(env, self, "androidx/fragment/app/Fragment", "onDestroyView", "()V");
    call_void(env, get_obj(env, self, "viewCache", "Ljava/util/Map;"), "clear", "()V");
}
