/* MenuButtonListener: the dashboard's "More" opens the drawer of every screen. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_MenuButtonListener.h"

NATIVE(void, ui2_MenuButtonListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    jobject home = get_obj(env, self, "fragment", "Lcom/garrinor/gtpl/ui2/HomeFragment;");
    jobject activity = call_obj(env, home, "getActivity", "()Landroidx/fragment/app/FragmentActivity;");
    call_void(env, find_view(env, activity, "drawer_layout"), "openDrawer", "(I)V", 0x00800003);
}
