/* HistoryClickListener: the history's clear button (HistoryFragment.onClearClick). */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_HistoryClickListener.h"

#define FRAG "com/garrinor/gtpl/ui2/HistoryFragment"

NATIVE(void, ui2_HistoryClickListener_onClick)(JNIEnv *env, jobject self, jobject clicked) {
    call_static_void(env, FRAG, "onClearClick", "(L" FRAG ";" VIEW ")V", get_obj(env, self, "fragment", "L" FRAG ";"), clicked);
}
