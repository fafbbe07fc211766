/* ItemSelectedListener (Kotlin): the account spinner; no account chosen changes nothing. */
#include "jni_util.h"

NATIVE(void, ItemSelectedListener_onNothingSelected)(JNIEnv *env, jobject self, jobject parent) {
}
