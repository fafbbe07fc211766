/* Subscription: a subscription row, filled by readPlanRow from a plan row (GetSubscriptions) or by readDeviceRow from a ... */
#include "../jni_util.h"
#include "com_garrinor_gtpl_model_Subscription.h"

static const char *fields[] = {"customerNumber", "contractId", "packageName", "category", "startDate", "endDate", "price"};

static void fill(JNIEnv *env, jobject self, jobject row, const char *keys[]) {
    for (int i = 0; i < 7; i++) set_obj(env, self, fields[i], STR, row_text(env, row, keys[i]));
}

NATIVE(void, model_Subscription_readPlanRow)(JNIEnv *env, jobject self, jobject row) {
    const char *keys[] = {"CUSTOMER_NBR", "CONTRACT_ID", "PLAN_NAME", "PLAN_CATEGORY", "START_DATE", "END_DATE", "PRICE"};
    fill(env, self, row, keys);
}

NATIVE(void, model_Subscription_readDeviceRow)(JNIEnv *env, jobject self, jobject row) {
    const char *keys[] = {"CUSTOMER_NBR", "STB_NO", "PACKAGE_NAME", "CATEGORY", "ACTIVATION_DATE", "EXPIRY_DATE", "PACKAGE_PRICE"};
    fill(env, self, row, keys);
}
