/* OnboardingPageListener: the packages pager's "page / pages" line follows the page shown. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_OnboardingPageListener.h"

NATIVE(void, ui2_OnboardingPageListener_onPageScrolled)(JNIEnv *env, jobject self, jint position, jfloat offset, jint pixels) {
}

NATIVE(void, ui2_OnboardingPageListener_onPageSelected)(JNIEnv *env, jobject self, jint position) {
    jobject fragment = get_obj(env, self, "owner", "Lcom/garrinor/gtpl/ui2/OnboardingFragment;");
    jobject root = get_obj(env, fragment, "rootView", VIEW);
    jobject context = get_obj(env, fragment, "context", CTX);
    jint count = call_int(env, call_obj(env, find_view(env, root, "pkg_pager"), "getAdapter", "()Landroidx/viewpager/widget/PagerAdapter;"), "getCount", "()I");
    jobjectArray args = (*env)->NewObjectArray(env, 2, (*env)->FindClass(env, "java/lang/Object"), NULL);
    (*env)->SetObjectArrayElement(env, args, 0, call_static_obj(env, "java/lang/Integer", "valueOf", "(I)Ljava/lang/Integer;", position + 1));
    (*env)->SetObjectArrayElement(env, args, 1, call_static_obj(env, "java/lang/Integer", "valueOf", "(I)Ljava/lang/Integer;", count));
    view_set_text(env, find_view(env, root, "pkg_page"), call_obj(env, context, "getString", "(I[" OBJ ")" STR, res_id(env, "string", "pager_count"), args));
}

NATIVE(void, ui2_OnboardingPageListener_onPageScrollStateChanged)(JNIEnv *env, jobject self, jint state) {
}
