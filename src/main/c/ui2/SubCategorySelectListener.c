/* SubCategorySelectListener: its onItemSelected is Kotlin; nothing chosen changes nothing. */
#include "../jni_util.h"

NATIVE(void, ui2_SubCategorySelectListener_onNothingSelected)(JNIEnv *env, jobject self, jobject parent) {
}
