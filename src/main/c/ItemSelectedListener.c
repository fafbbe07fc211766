/* com.garrinor.gtpl.ItemSelectedListener (Kotlin): the account spinner; no account chosen changes nothing. */
#include "jni_util.h"

JNIEXPORT void JNICALL Java_com_garrinor_gtpl_ItemSelectedListener_onNothingSelected(JNIEnv *env, jobject self, jobject parent) {
}
