/* LoginRegistration: the sign-in screens, a banner carousel above the sign-in and registration forms ... */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_LoginRegistration.h"
#include "com_garrinor_gtpl_login_LoginRegistration_LoopPagerAdapter.h"

#define LOGIN "com/garrinor/gtpl/login/"
#define TRANSACTION "Landroidx/fragment/app/FragmentTransaction;"

static void show(JNIEnv *env, jobject self, const char *fragment_class) {
    jobject manager = get_obj(env, self, "fragmentManager", FMGR);
    jobject transaction = call_obj(env, manager, "beginTransaction", "()" TRANSACTION);
    call_obj(env, transaction, "replace", "(ILandroidx/fragment/app/Fragment;)" TRANSACTION, res_id(env, "id", "container"),
             new_obj(env, fragment_class, "()V"));
    call_int(env, transaction, "commit", "()I");
}

NATIVE(jobject, login_LoginRegistration_getSelfRef)(JNIEnv *env, jclass cls, jobject activity) {
    return get_obj(env, activity, "selfRef", "L" LOGIN "LoginRegistration;");
}

NATIVE(void, login_LoginRegistration_onCreate)(JNIEnv *env, jobject self, jobject state) {
    call_super_void(env, self, "androidx/appcompat/app/AppCompatActivity", "onCreate", "(" BUNDLE ")V", state);
    call_void(env, self, "setContentView", "(I)V", res_id(env, "layout", "activity_login_registration"));
    jobject banners = new_obj(env, "java/util/ArrayList", "()V");
    const char *names[] = {"banner1", "banner2", "banner3"};
    for (int i = 0; i < 3; i++) {
        list_add(env, banners, call_static_obj(env, "java/lang/Integer", "valueOf", "(I)Ljava/lang/Integer;", res_id(env, "drawable", names[i])));
    }
    jobject adapter = new_obj(env, LOGIN "LoginRegistration$LoopPagerAdapter", "(L" LOGIN "LoginRegistration;" ALIST "Z)V", self, banners, JNI_TRUE);
    call_void(env, cached_view(env, self, self, res_id(env, "id", "carousel")), "setAdapter", "(Landroidx/viewpager/widget/PagerAdapter;)V", adapter);
    const char *buttons[] = {"btn_login", "btn_register", "btn_login_options"};
    for (int i = 0; i < 3; i++) {
        view_on_click(env, cached_view(env, self, self, res_id(env, "id", buttons[i])), self);
    }
    if (state == NULL) show(env, self, LOGIN "LoginFragment");
}

NATIVE(void, login_LoginRegistration_onClick)(JNIEnv *env, jobject self, jobject view) {
    jint id = call_int(env, view, "getId", "()I");
    if (id == res_id(env, "id", "btn_login")) show(env, self, LOGIN "LoginFragment");
    else if (id == res_id(env, "id", "btn_register")) show(env, self, LOGIN "AccountFragment");
    else if (id == res_id(env, "id", "btn_login_options")) show(env, self, "com/garrinor/gtpl/ui2/LoginFragment");
}

NATIVE(void, login_LoginRegistration_onResume)(JNIEnv *env, jobject self) {
    call_super_void(env, self, "androidx/fragment/app/FragmentActivity", "onResume", "()V");
}

NATIVE(void, login_LoginRegistration_onPause)(JNIEnv *env, jobject self) {
    call_super_void(env, self, "androidx/fragment/app/FragmentActivity", "onPause", "()V");
}

NATIVE(void, login_LoginRegistration_00024LoopPagerAdapter_bindView)(JNIEnv *env, jobject self, jobject page, jint position, jint view_type) {
    jobject banner = list_get(env, get_obj(env, self, "itemList", ALIST), position);
    call_void(env, page, "setImageResource", "(I)V", call_int(env, banner, "intValue", "()I"));
}

NATIVE(jobject, login_LoginRegistration_00024LoopPagerAdapter_inflateView)(JNIEnv *env, jobject self, jint position, jobject parent, jint view_type) {
    jobject inflater = call_static_obj(env, "android/view/LayoutInflater", "from", "(" CTX ")" INFLATER, get_obj(env, self, "context", CTX));
    return inflate_layout(env, inflater, "item_banner", parent);
}
