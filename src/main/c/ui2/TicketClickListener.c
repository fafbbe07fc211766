/* TicketClickListener: a package page's Channels button. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_TicketClickListener.h"

#define ADAPTER "Lcom/garrinor/gtpl/ui2/OnboardingFragment$OnboardingPagerAdapter;"

NATIVE(void, ui2_TicketClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, "com/garrinor/gtpl/ui2/OnboardingFragment$OnboardingPagerAdapter", "u",
                     "(Lcom/garrinor/gtpl/ui2/OnboardingFragment;" ADAPTER "I" VIEW ")V",
                     get_obj(env, self, "owner", "Lcom/garrinor/gtpl/ui2/OnboardingFragment;"), get_obj(env, self, "ticket", ADAPTER),
                     get_int(env, self, "position"), view);
}
