/* UsageListCallback: the sessions of DataUsageFragment's range, listed under the balance. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_UsageListCallback.h"

NATIVE(jobject, ui2_UsageListCallback_invoke)(JNIEnv *env, jobject self, jobject list) {
    jobject fragment = get_obj(env, self, "fragment", "Lcom/garrinor/gtpl/ui2/DataUsageFragment;");
    jobject root = get_obj(env, fragment, "rootView", VIEW);
    if (root != NULL) {
        jobject adapter = new_obj(env, "com/garrinor/gtpl/ui2/DataUsageFragment$UsageAdapter",
                                  "(Lcom/garrinor/gtpl/ui2/DataUsageFragment;" CTX ALIST "Lcom/garrinor/gtpl/usage/UsageInfo;)V",
                                  fragment, get_obj(env, fragment, "context", CTX), list,
                                  get_obj(env, self, "balance", "Lcom/garrinor/gtpl/usage/UsageInfo;"));
        call_void(env, find_view(env, root, "usage_list"), "setAdapter", "(Landroidx/recyclerview/widget/RecyclerView$Adapter;)V", adapter);
    }
    return kotlin_unit(env);
}
