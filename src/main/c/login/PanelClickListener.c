/* PanelClickListener: an entry of the settings panel. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_PanelClickListener.h"

#define SETTINGS "com/garrinor/gtpl/login/SettingsFragment"

NATIVE(void, login_PanelClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, SETTINGS, "onChangePasswordClick", "(L" SETTINGS ";" VIEW ")V", get_obj(env, self, "fragment", "L" SETTINGS ";"), view);
}
