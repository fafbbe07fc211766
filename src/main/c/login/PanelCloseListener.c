/* PanelCloseListener: closes the settings panel. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_login_PanelCloseListener.h"

NATIVE(void, login_PanelCloseListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, "com/garrinor/gtpl/login/SettingsFragment", "s", "(Lcom/garrinor/gtpl/login/SettingsFragment;" VIEW ")V",
                     get_obj(env, self, "fragment", "Lcom/garrinor/gtpl/login/SettingsFragment;"), view);
}
