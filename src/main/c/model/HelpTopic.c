/* HelpTopic: a help topic or one of its entries: a its id, b its title. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_model_HelpTopic.h"

NATIVE(jstring, model_HelpTopic_a)(JNIEnv *env, jobject self) { return get_obj(env, self, "itemId", STR); }
NATIVE(jstring, model_HelpTopic_b)(JNIEnv *env, jobject self) { return get_obj(env, self, "title", STR); }
