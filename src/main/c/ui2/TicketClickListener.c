/* TicketClickListener: a package page's Channels button. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_TicketClickListener.h"

#define OUTER "com/garrinor/gtpl/ui2/OnboardingFragment"
#define ADAPTER OUTER "$OnboardingPagerAdapter"

NATIVE(void, ui2_TicketClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, ADAPTER, "onChannelsClick", "(L" OUTER ";L" ADAPTER ";I" VIEW ")V", get_obj(env, self, "owner", "L" OUTER ";"),
                     get_obj(env, self, "ticket", "L" ADAPTER ";"), get_int(env, self, "position"), view);
}
