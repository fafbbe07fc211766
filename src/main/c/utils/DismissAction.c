/* DismissAction: the default action of a dialog button: nothing more. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_utils_DismissAction.h"

NATIVE(jobject, utils_DismissAction_invoke)(JNIEnv *env, jobject self) {
    return kotlin_unit(env);
}
