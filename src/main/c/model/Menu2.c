/* Menu2: a drawer row: its position in the drawer and its title. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_model_Menu2.h"

NATIVE(jint, model_Menu2_a)(JNIEnv *env, jobject self) { return get_int(env, self, "menuId"); }
NATIVE(jstring, model_Menu2_b)(JNIEnv *env, jobject self) { return get_obj(env, self, "menuName", STR); }
