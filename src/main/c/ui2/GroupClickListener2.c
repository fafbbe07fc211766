/* GroupClickListener2: a tap on a group of the FaqFragment2 list (FaqFragment2.h). */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_GroupClickListener2.h"

#define FRAG "com/garrinor/gtpl/ui2/FaqFragment2"

NATIVE(jboolean, ui2_GroupClickListener2_onGroupClick)(JNIEnv *env, jobject self, jobject parent, jobject row, jint group, jlong id) {
    return call_static_bool(env, FRAG, "h", "(L" FRAG ";Landroid/widget/ExpandableListView;" VIEW "IJ)Z", get_obj(env, self, "actions", "L" FRAG ";"),
                            parent, row, group, id);
}
