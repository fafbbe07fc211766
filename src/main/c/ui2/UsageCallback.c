/* UsageCallback: ApiClient.ProfileTask's usage for UsageFragment's pager. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_UsageCallback.h"

#define FRAGMENT "Lcom/garrinor/gtpl/ui2/UsageFragment;"

NATIVE(jobject, ui2_UsageCallback_invoke)(JNIEnv *env, jobject self, jobject info) {
    Java_com_garrinor_gtpl_ui2_UsageCallback_onUsage(env, self, info);
    return kotlin_unit(env);
}

NATIVE(void, ui2_UsageCallback_onUsage)(JNIEnv *env, jobject self, jobject info) {
    jobject fragment = get_obj(env, self, "fragment", FRAGMENT);
    jobject root = get_obj(env, fragment, "rootView", VIEW);
    if (root == NULL) return;
    if (info == NULL) {
        call_void(env, fragment, "refreshUsage", "()V");
        return;
    }
    call_void(env, find_view(env, root, "usage_pager"), "setAdapter", "(Landroidx/viewpager/widget/PagerAdapter;)V",
              new_obj(env, "com/garrinor/gtpl/ui2/UsageFragment$UsagePagerAdapter", "(" FRAGMENT "Lcom/garrinor/gtpl/usage/UsageInfo;)V", fragment, info));
    call_static_void(env, "com/garrinor/gtpl/ui2/UsageFragment", "setupPager", "(" FRAGMENT VIEW ")V", fragment, root);
}
