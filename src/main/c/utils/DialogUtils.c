/* DialogUtils: the app's error, success and info dialogs. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_utils_DialogUtils.h"

#define DIALOG "cn/pedant/SweetAlert/SweetAlertDialog"
#define UTILS "com/garrinor/gtpl/utils/"
#define SETTER(arg) "(" arg ")L" DIALOG ";"
#define ERROR_TYPE 1
#define SUCCESS_TYPE 2
#define WARNING_TYPE 3

static void show(JNIEnv *env, jobject context, int type, const char *title, jstring message, const char *listener_class, jobject callback) {
    if (callback == NULL) callback = get_static_obj(env, UTILS "DismissAction", "INSTANCE", "L" UTILS "DismissAction;");
    jobject dialog = new_obj(env, DIALOG, "(" CTX "I)V", context, type);
    call_obj(env, dialog, "setTitleText", SETTER(STR), res_string(env, context, title));
    call_obj(env, dialog, "setContentText", SETTER(STR), message);
    call_obj(env, dialog, "setConfirmText", SETTER(STR), res_string(env, context, "ok"));
    jobject listener = new_obj(env, listener_class, "(" F0 ")V", callback);
    call_obj(env, dialog, "setConfirmClickListener", SETTER("L" DIALOG "$OnSweetClickListener;"), listener);
    call_void(env, dialog, "setCancelable", "(Z)V", JNI_FALSE);
    call_void(env, dialog, "show", "()V");
}

static void close_then(JNIEnv *env, jobject callback, jobject dialog) {
    dialog_dismiss(env, dialog);
    if (callback != NULL) call_obj(env, callback, "invoke", "()" OBJ);
}

NATIVE(void, utils_DialogUtils_dismissSuccessDialog)(JNIEnv *env, jclass cls, jobject callback, jobject dialog) {
    close_then(env, callback, dialog);
}

NATIVE(void, utils_DialogUtils_dismissErrorDialog)(JNIEnv *env, jclass cls, jobject callback, jobject dialog) {
    close_then(env, callback, dialog);
}

NATIVE(void, utils_DialogUtils_dismissInfoDialog)(JNIEnv *env, jclass cls, jobject callback, jobject dialog) {
    close_then(env, callback, dialog);
}

NATIVE(void, utils_DialogUtils_showErrorDialog)(JNIEnv *env, jclass cls, jobject context, jstring message, jobject callback) {
    show(env, context, ERROR_TYPE, "error", message, UTILS "DismissClickListener", callback);
}

NATIVE(void, utils_DialogUtils_showSuccessDialog)(JNIEnv *env, jclass cls, jobject context, jstring message, jobject callback) {
    show(env, context, SUCCESS_TYPE, "success", message, UTILS "ConfirmClickListener", callback);
}

NATIVE(void, utils_DialogUtils_showInfoDialog)(JNIEnv *env, jclass cls, jobject context, jstring message, jobject callback) {
    show(env, context, WARNING_TYPE, "info", message, UTILS "SaveClickListener", callback);
}
