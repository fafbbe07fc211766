/* VoiceSearchClickListener: the TV guide's voice button. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_VoiceSearchClickListener.h"

void host_click_bridge(JNIEnv *, jobject, const char *, const char *, const char *, jobject);

NATIVE(void, ui2_VoiceSearchClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    host_click_bridge(env, self, "target", "MoviesFragment", "onVoiceClick", view);
}
