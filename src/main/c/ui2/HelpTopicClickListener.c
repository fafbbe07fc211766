/* HelpTopicClickListener: a tap on a group of the HelpTopicsFragment list (HelpTopicsFragment.onTopicClick). */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_HelpTopicClickListener.h"

#define FRAG "com/garrinor/gtpl/ui2/HelpTopicsFragment"

NATIVE(jboolean, ui2_HelpTopicClickListener_onGroupClick)(JNIEnv *env, jobject self, jobject parent, jobject row, jint group, jlong id) {
    return call_static_bool(env, FRAG, "onTopicClick", "(L" FRAG ";Landroid/widget/ExpandableListView;" VIEW "IJ)Z", get_obj(env, self, "actions", "L" FRAG ";"),
                            parent, row, group, id);
}
