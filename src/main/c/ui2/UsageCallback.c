/* UsageCallback: ApiClient.ProfileTask's usage for UsageFragment's pager. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_UsageCallback.h"

void usage_pager_show(JNIEnv *env, jobject fragment, jobject info);

NATIVE(jobject, ui2_UsageCallback_invoke)(JNIEnv *env, jobject self, jobject info) {
    jobject fragment = get_obj(env, self, "fragment", "Lcom/garrinor/gtpl/ui2/UsageFragment;");
    if (info != NULL) usage_pager_show(env, fragment, info);
    else if (get_obj(env, fragment, "rootView", VIEW) != NULL) call_void(env, fragment, "refreshUsage", "()V");
    return kotlin_unit(env);
}
