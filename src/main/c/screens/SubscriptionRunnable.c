/* SubscriptionRunnable: closes the OTT page once its exit dialog has gone. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_screens_SubscriptionRunnable.h"

NATIVE(void, screens_SubscriptionRunnable_run)(JNIEnv *env, jobject self) {
    call_static_void(env, "com/garrinor/gtpl/screens/OTTSubscription", "e", "(Lcom/garrinor/gtpl/screens/OTTSubscription;)V",
                     get_obj(env, self, "subscription", "Lcom/garrinor/gtpl/screens/OTTSubscription;"));
}
