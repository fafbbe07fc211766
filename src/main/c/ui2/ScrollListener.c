/* ScrollListener: scrolled to the end of the TV guide, the next page comes, while there is one. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ScrollListener.h"

NATIVE(void, ui2_ScrollListener_onScrolled)(JNIEnv *env, jobject self, jobject view, jint dx, jint dy) {
    jobject fragment = get_obj(env, self, "fragment", "Lcom/garrinor/gtpl/ui2/MoviesFragment;");
    jobject manager = get_obj(env, fragment, "layoutManager", "Landroidx/recyclerview/widget/GridLayoutManager;");
    jint last = call_int(env, manager, "findLastVisibleItemPosition", "()I");
    jint shown = list_size(env, get_obj(env, fragment, "movies", ALIST)), page = get_int(env, fragment, "pageNo");
    if (dy <= 0 || get_bool(env, fragment, "loadingMore") || page >= get_int(env, fragment, "lastPage") || last < shown - 1) return;
    set_bool(env, fragment, "loadingMore", JNI_TRUE);
    call_void(env, get_obj(env, fragment, "adapter", "Lcom/garrinor/gtpl/ui2/MoviesFragment$MoviesAdapter;"), "showLoading", "()V");
    call_void(env, fragment, "loadPage", "(I)V", page + 1);
}
