/* HelpTopic: a help topic or one of its entries: getId its id, getText its title. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_model_HelpTopic.h"

NATIVE(jstring, model_HelpTopic_getId)(JNIEnv *env, jobject self) { return get_obj(env, self, "itemId", STR); }
NATIVE(jstring, model_HelpTopic_getText)(JNIEnv *env, jobject self) { return get_obj(env, self, "title", STR); }
