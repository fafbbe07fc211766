/* UsagePageChangeListener: UsageFragment's page number ("Page n of 2") under its pager. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_UsagePageChangeListener.h"

static jobject boxed(JNIEnv *env, jint value) {
    return call_static_obj(env, "java/lang/Integer", "valueOf", "(I)Ljava/lang/Integer;", value);
}

NATIVE(void, ui2_UsagePageChangeListener_onPageSelected)(JNIEnv *env, jobject self, jint position) {
    jobject fragment = get_obj(env, self, "fragment", "Lcom/garrinor/gtpl/ui2/UsageFragment;");
    jobject root = get_obj(env, fragment, "rootView", VIEW);
    if (root == NULL) return;
    jobject pager = find_view(env, root, "usage_pager");
    jobject adapter = call_obj(env, pager, "getAdapter", "()Landroidx/viewpager/widget/PagerAdapter;");
    jobject text = res_format2(env, call_obj(env, root, "getContext", "()" CTX), "usage_page", boxed(env, position + 1),
                               boxed(env, call_int(env, adapter, "getCount", "()I")));
    view_set_text(env, find_view(env, root, "usage_page"), text);
}

NATIVE(void, ui2_UsagePageChangeListener_onPageScrolled)(JNIEnv *env, jobject self, jint position, jfloat offset, jint pixels) {
}

NATIVE(void, ui2_UsagePageChangeListener_onPageScrollStateChanged)(JNIEnv *env, jobject self, jint state) {
}
