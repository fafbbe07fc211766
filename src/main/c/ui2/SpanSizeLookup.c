/* SpanSizeLookup: a genre tab's programmes take one column, its loading row both. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_SpanSizeLookup.h"

NATIVE(jint, ui2_SpanSizeLookup_getSpanSize)(JNIEnv *env, jobject self, jint position) {
    jobject fragment = get_obj(env, self, "fragment", "Lcom/garrinor/gtpl/ui2/PagedMovieFragment;");
    jobject adapter = get_obj(env, fragment, "adapter", "Lcom/garrinor/gtpl/ui2/PagedMovieFragment$PagedAdapter;");
    return call_int(env, adapter, "getItemViewType", "(I)I", position) == get_int(env, adapter, "loadingViewType")
               ? call_int(env, get_obj(env, fragment, "layoutManager", "Landroidx/recyclerview/widget/GridLayoutManager;"), "getSpanCount", "()I") : 1;
}
