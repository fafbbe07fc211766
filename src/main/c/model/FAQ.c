/* FAQ: a question or an answer: getId its id, getText its text. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_model_FAQ.h"

NATIVE(jstring, model_FAQ_getId)(JNIEnv *env, jobject self) { return get_obj(env, self, "id", STR); }
NATIVE(jstring, model_FAQ_getText)(JNIEnv *env, jobject self) { return get_obj(env, self, "text", STR); }
