/* FAQ: a question or an answer: a its id, b its text. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_model_FAQ.h"

NATIVE(jstring, model_FAQ_a)(JNIEnv *env, jobject self) { return get_obj(env, self, "id", STR); }
NATIVE(jstring, model_FAQ_b)(JNIEnv *env, jobject self) { return get_obj(env, self, "text", STR); }
