/* Customer: a customer row. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_model_Customer.h"

NATIVE(jstring, model_Customer_getCustomerNumber)(JNIEnv *env, jobject self) { return get_obj(env, self, "customerNumber", STR); }
NATIVE(jstring, model_Customer_getCustName)(JNIEnv *env, jobject self) { return get_obj(env, self, "custName", STR); }
NATIVE(jstring, model_Customer_getMobileNo)(JNIEnv *env, jobject self) { return get_obj(env, self, "mobileNo", STR); }
NATIVE(jstring, model_Customer_getEmail)(JNIEnv *env, jobject self) { return get_obj(env, self, "email", STR); }
NATIVE(jstring, model_Customer_getAddress)(JNIEnv *env, jobject self) { return get_obj(env, self, "address", STR); }
NATIVE(jstring, model_Customer_getPlanName)(JNIEnv *env, jobject self) { return get_obj(env, self, "planName", STR); }
NATIVE(jstring, model_Customer_getInvoiceAmount)(JNIEnv *env, jobject self) { return get_obj(env, self, "invoiceAmount", STR); }
NATIVE(jstring, model_Customer_getMacAddress)(JNIEnv *env, jobject self) { return get_obj(env, self, "macAddress", STR); }
NATIVE(void, model_Customer_setMacAddress)(JNIEnv *env, jobject self, jstring value) { set_obj(env, self, "macAddress", STR, value); }
