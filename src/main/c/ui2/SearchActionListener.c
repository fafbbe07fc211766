/* SearchActionListener: the keyboard's search key searches the TV guide. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_SearchActionListener.h"

#define MOVIES "com/garrinor/gtpl/ui2/MoviesFragment"

NATIVE(jboolean, ui2_SearchActionListener_onEditorAction)(JNIEnv *env, jobject self, jobject view, jint action, jobject event) {
    return call_static_bool(env, MOVIES, "onSearchAction", "(L" MOVIES ";" TEXTV "ILandroid/view/KeyEvent;)Z",
                            get_obj(env, self, "fragment", "L" MOVIES ";"), view, action, event);
}
