/* PagedScrollListener: scrolled to the end of a genre tab, its next page comes while there is one. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_PagedScrollListener.h"

NATIVE(void, ui2_PagedScrollListener_onScrollStateChanged)(JNIEnv *env, jobject self, jobject view, jint state) {
}

NATIVE(void, ui2_PagedScrollListener_onScrolled)(JNIEnv *env, jobject self, jobject view, jint dx, jint dy) {
    jobject fragment = get_obj(env, self, "fragment", "Lcom/garrinor/gtpl/ui2/PagedMovieFragment;");
    jobject adapter = get_obj(env, fragment, "adapter", "Lcom/garrinor/gtpl/ui2/PagedMovieFragment$PagedAdapter;");
    jobject manager = get_obj(env, fragment, "layoutManager", "Landroidx/recyclerview/widget/GridLayoutManager;");
    jint last = call_int(env, manager, "findLastVisibleItemPosition", "()I");
    jint shown = list_size(env, get_obj(env, fragment, "movieList", ALIST));
    if (dy <= 0 || last < shown - 1 || !call_bool(env, adapter, "canLoadMore", "()Z")) return;
    call_void(env, fragment, "onPageChanged", "(I)V", get_int(env, fragment, "page") + 1);
}
