/* Customer: a customer row. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_model_Customer.h"

NATIVE(jstring, model_Customer_a)(JNIEnv *env, jobject self) { return get_obj(env, self, "customerNumber", STR); }
NATIVE(jstring, model_Customer_b)(JNIEnv *env, jobject self) { return get_obj(env, self, "custName", STR); }
NATIVE(jstring, model_Customer_c)(JNIEnv *env, jobject self) { return get_obj(env, self, "mobileNo", STR); }
NATIVE(jstring, model_Customer_d)(JNIEnv *env, jobject self) { return get_obj(env, self, "email", STR); }
NATIVE(jstring, model_Customer_e)(JNIEnv *env, jobject self) { return get_obj(env, self, "address", STR); }
NATIVE(jstring, model_Customer_g)(JNIEnv *env, jobject self) { return get_obj(env, self, "planName", STR); }
NATIVE(jstring, model_Customer_k)(JNIEnv *env, jobject self) { return get_obj(env, self, "invoiceAmount", STR); }
NATIVE(jstring, model_Customer_n)(JNIEnv *env, jobject self) { return get_obj(env, self, "macAddress", STR); }
NATIVE(void, model_Customer_q)(JNIEnv *env, jobject self, jstring value) { set_obj(env, self, "macAddress", STR, value); }
