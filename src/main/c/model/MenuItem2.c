/* MenuItem2: a help topic or one of its entries: a its id, b its title. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_model_MenuItem2.h"

NATIVE(jstring, model_MenuItem2_a)(JNIEnv *env, jobject self) { return get_obj(env, self, "itemId", STR); }
NATIVE(jstring, model_MenuItem2_b)(JNIEnv *env, jobject self) { return get_obj(env, self, "title", STR); }
