/* PanelCloseListener: closes the settings panel. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_PanelCloseListener.h"

#define SETTINGS "com/garrinor/gtpl/login/SettingsFragment"

NATIVE(void, login_PanelCloseListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, SETTINGS, "onCloseClick", "(L" SETTINGS ";" VIEW ")V", get_obj(env, self, "fragment", "L" SETTINGS ";"), view);
}
