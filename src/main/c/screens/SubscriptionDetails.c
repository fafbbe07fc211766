/* SubscriptionDetails: a new-connection request's name, mobile and address. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_screens_SubscriptionDetails.h"


NATIVE(jstring, screens_SubscriptionDetails_a)(JNIEnv *env, jobject self) { return get_obj(env, self, "firstText", STR); }
NATIVE(jstring, screens_SubscriptionDetails_b)(JNIEnv *env, jobject self) { return get_obj(env, self, "secondText", STR); }
NATIVE(jstring, screens_SubscriptionDetails_c)(JNIEnv *env, jobject self) { return get_obj(env, self, "thirdText", STR); }
NATIVE(void, screens_SubscriptionDetails_d)(JNIEnv *env, jobject self, jstring v) { set_obj(env, self, "firstText", STR, v); }
NATIVE(void, screens_SubscriptionDetails_e)(JNIEnv *env, jobject self, jstring v) { set_obj(env, self, "secondText", STR, v); }
NATIVE(void, screens_SubscriptionDetails_f)(JNIEnv *env, jobject self, jstring v) { set_obj(env, self, "thirdText", STR, v); }
