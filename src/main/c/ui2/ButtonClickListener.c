/* ButtonClickListener: the packages screen's Renew button. */
#include <stdio.h>

#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ButtonClickListener.h"

/* host.name(self.field, view) for a ui2 click listener whose field holds its ui2 host */
void host_click_bridge(JNIEnv *env, jobject self, const char *field, const char *host, const char *name, jobject view) {
    char cls[64], type[80], sig[112];
    snprintf(cls, sizeof cls, "com/garrinor/gtpl/ui2/%s", host);
    snprintf(type, sizeof type, "L%s;", cls);
    snprintf(sig, sizeof sig, "(%s" VIEW ")V", type);
    call_static_void(env, cls, name, sig, get_obj(env, self, field, type), view);
}

NATIVE(void, ui2_ButtonClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    host_click_bridge(env, self, "owner", "OnboardingFragment", "onRenewClick", view);
}
