/* GroupClickListener: a tap on a group of the FaqFragment list (FaqFragment.onQuestionClick). */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_GroupClickListener.h"

#define FRAG "com/garrinor/gtpl/ui2/FaqFragment"

NATIVE(jboolean, ui2_GroupClickListener_onGroupClick)(JNIEnv *env, jobject self, jobject parent, jobject row, jint group, jlong id) {
    return call_static_bool(env, FRAG, "onQuestionClick", "(L" FRAG ";Landroid/widget/ExpandableListView;" VIEW "IJ)Z", get_obj(env, self, "target", "L" FRAG ";"),
                            parent, row, group, id);
}
