/* GroupExpandListener: one group of the FaqFragment list open at a time. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_GroupExpandListener.h"

void faq_expand(JNIEnv *env, jobject listener, jobject fragment, jint group);

NATIVE(void, ui2_GroupExpandListener_onGroupExpand)(JNIEnv *env, jobject self, jint group) {
    faq_expand(env, self, get_obj(env, self, "fragment", "Lcom/garrinor/gtpl/ui2/FaqFragment;"), group);
}
