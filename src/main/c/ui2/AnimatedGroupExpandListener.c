/* AnimatedGroupExpandListener: one group of the HelpTopicsFragment list open at a time. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_AnimatedGroupExpandListener.h"

void faq_expand(JNIEnv *env, jobject listener, jobject fragment, jint group);

NATIVE(void, ui2_AnimatedGroupExpandListener_onGroupExpand)(JNIEnv *env, jobject self, jint group) {
    faq_expand(env, self, get_obj(env, self, "owner", "Lcom/garrinor/gtpl/ui2/HelpTopicsFragment;"), group);
}
