/* BannerPageListener: the caption pager and the subtitle follow the banner shown. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_BannerPageListener.h"

NATIVE(void, ui2_BannerPageListener_onPageScrolled)(JNIEnv *env, jobject self, jint position, jfloat offset, jint pixels) {
}

NATIVE(void, ui2_BannerPageListener_onPageSelected)(JNIEnv *env, jobject self, jint position) {
    jobject root = get_obj(env, get_obj(env, self, "fragment", "Lcom/garrinor/gtpl/ui2/BannerFragment;"), "rootView", VIEW);
    jobject adapter = call_obj(env, find_view(env, root, "banner_pager"), "getAdapter", "()Landroidx/viewpager/widget/PagerAdapter;");
    jobject record = list_get(env, get_obj(env, adapter, "pages", ALIST), position);
    call_void(env, find_view(env, root, "caption_pager"), "setCurrentItem", "(I)V", position);
    view_set_text(env, find_view(env, root, "banner_subtitle"), call_obj(env, record, "get", "(" OBJ ")" OBJ, jstr(env, "subtitle")));
}

NATIVE(void, ui2_BannerPageListener_onPageScrollStateChanged)(JNIEnv *env, jobject self, jint state) {
}
