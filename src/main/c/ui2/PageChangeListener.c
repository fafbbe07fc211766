/* PageChangeListener: the slides' "slide / slides" line follows the slide shown. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_PageChangeListener.h"

jobject ui2_pager_count(JNIEnv *env, jobject context, jint position, jint count);

NATIVE(void, ui2_PageChangeListener_onPageScrolled)(JNIEnv *env, jobject self, jint position, jfloat offset, jint pixels) {
}

NATIVE(void, ui2_PageChangeListener_onPageSelected)(JNIEnv *env, jobject self, jint position) {
    jobject fragment = get_obj(env, self, "fragment", "Lcom/garrinor/gtpl/ui2/SlidePagerFragment;");
    jobject text = ui2_pager_count(env, get_obj(env, fragment, "context", CTX), position, list_size(env, get_obj(env, fragment, "slides", ALIST)));
    view_set_text(env, find_view(env, get_obj(env, fragment, "rootView", VIEW), "slide_count"), text);
}

NATIVE(void, ui2_PageChangeListener_onPageScrollStateChanged)(JNIEnv *env, jobject self, jint state) {
}
