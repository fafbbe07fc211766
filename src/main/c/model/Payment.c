/* Payment: a payment row; getFormattedDate() is its date as the receipt shows it. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_model_Payment.h"

NATIVE(jstring, model_Payment_getFormattedDate)(JNIEnv *env, jobject self) {
    jstring date = get_obj(env, self, "paymentDate", STR);
    jobject in = new_obj(env, "java/text/SimpleDateFormat", "(" STR ")V", jstr(env, "yyyy-MM-dd'T'HH:mm:ssZ"));
    jobject out = new_obj(env, "java/text/SimpleDateFormat", "(" STR ")V", jstr(env, "dd/MM/yyyy hh:mm:ss a"));
    jobject parsed = call_obj(env, in, "parse", "(" STR ")Ljava/util/Date;", date);
    if (check_exception(env)) return date;
    return call_obj(env, out, "format", "(Ljava/util/Date;)" STR, parsed);
}
