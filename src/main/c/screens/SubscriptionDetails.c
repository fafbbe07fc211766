/* SubscriptionDetails: a new-connection request's name, mobile and address. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_screens_SubscriptionDetails.h"

#define GET(m, field) NATIVE(jstring, screens_SubscriptionDetails_##m)(JNIEnv *env, jobject self) { return get_obj(env, self, field, STR); }
#define SET(m, field) NATIVE(void, screens_SubscriptionDetails_##m)(JNIEnv *env, jobject self, jstring v) { set_obj(env, self, field, STR, v); }

GET(getFirstText, "firstText")
GET(getSecondText, "secondText")
GET(getThirdText, "thirdText")
SET(setFirstText, "firstText")
SET(setSecondText, "secondText")
SET(setThirdText, "thirdText")
