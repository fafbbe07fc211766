/* SubscriptionRunnable: closes the OTT page once its exit dialog has gone. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_screens_SubscriptionRunnable.h"

#define OTT "com/garrinor/gtpl/screens/OTTSubscription"

NATIVE(void, screens_SubscriptionRunnable_run)(JNIEnv *env, jobject self) {
    call_static_void(env, OTT, "finishScreen", "(L" OTT ";)V", get_obj(env, self, "subscription", "L" OTT ";"));
}
