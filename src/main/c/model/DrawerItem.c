/* DrawerItem: a drawer row: its position in the drawer and its title. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_model_DrawerItem.h"

NATIVE(jint, model_DrawerItem_getMenuId)(JNIEnv *env, jobject self) { return get_int(env, self, "menuId"); }
NATIVE(jstring, model_DrawerItem_getMenuName)(JNIEnv *env, jobject self) { return get_obj(env, self, "menuName", STR); }
