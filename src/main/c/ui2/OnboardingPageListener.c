/* OnboardingPageListener: the packages pager's "page / pages" line follows the page shown. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_OnboardingPageListener.h"

jobject ui2_pager_count(JNIEnv *env, jobject context, jint position, jint count);

NATIVE(void, ui2_OnboardingPageListener_onPageScrolled)(JNIEnv *env, jobject self, jint position, jfloat offset, jint pixels) {
}

NATIVE(void, ui2_OnboardingPageListener_onPageSelected)(JNIEnv *env, jobject self, jint position) {
    jobject fragment = get_obj(env, self, "owner", "Lcom/garrinor/gtpl/ui2/OnboardingFragment;");
    jobject root = get_obj(env, fragment, "rootView", VIEW);
    jint count = call_int(env, call_obj(env, find_view(env, root, "pkg_pager"), "getAdapter", "()Landroidx/viewpager/widget/PagerAdapter;"), "getCount", "()I");
    view_set_text(env, find_view(env, root, "pkg_page"), ui2_pager_count(env, get_obj(env, fragment, "context", CTX), position, count));
}

NATIVE(void, ui2_OnboardingPageListener_onPageScrollStateChanged)(JNIEnv *env, jobject self, jint state) {
}
