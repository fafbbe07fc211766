/* SpinnerNothingSelectedListener: the complaint screen's category and complaint spinners. */
#include "../jni_util.h"

void complaint_item_selected(JNIEnv *env, jobject fragment, jobject parent, jint position);

NATIVE(void, ui2_SpinnerNothingSelectedListener_onItemSelected)(JNIEnv *env, jobject self, jobject parent, jobject row, jint position, jlong id) {
    complaint_item_selected(env, get_obj(env, self, "fragment", "Lcom/garrinor/gtpl/ui2/ComplaintFragment;"), parent, position);
}

NATIVE(void, ui2_SpinnerNothingSelectedListener_onNothingSelected)(JNIEnv *env, jobject self, jobject parent) {
}
