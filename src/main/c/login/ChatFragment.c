/* ChatFragment: password reset. */
#define _POSIX_C_SOURCE 200809L
#include <pthread.h>
#include <stdlib.h>

#include "../jni_util.h"
#include "com_garrinor_gtpl_login_ChatFragment.h"

#define LOGIN "com/garrinor/gtpl/login/"
#define FRAGMENT "L" LOGIN "ChatFragment;"
#define NM "com/garrinor/gtpl/network/NetworkManager"

struct job {
    JavaVM *vm;
    jobject manager, callback, task_class;
    const char *ops[2];
    jobject bodies[2];
};

static void *worker(void *arg) {
    struct job *job = arg;
    JNIEnv *env;
    (*job->vm)->AttachCurrentThread(job->vm, (void **)&env, NULL);
    jobject answer = NULL;
    for (int i = 0; i < 2 && job->ops[i]; i++) {
        jstring op = jstr(env, job->ops[i]);
        answer = call_obj(env, job->manager, "requestText", "(" STR "L" SOAP_OBJECT ";" STR ")" STR, op, job->bodies[i], op);
        check_exception(env);
        if (answer == NULL || error_message(env, answer) != NULL) break;
    }
    jmethodID init = (*env)->GetMethodID(env, job->task_class, "<init>", "(L" NM ";" OBJ F1 "Z)V");
    jobject task = (*env)->NewObject(env, job->task_class, init, job->manager, answer, job->callback, JNI_FALSE);
    call_bool(env, get_obj(env, job->manager, "handler", "Landroid/os/Handler;"), "post", "(Ljava/lang/Runnable;)Z", task);
    jobject refs[] = {job->manager, job->callback, job->task_class, job->bodies[0], job->bodies[1]};
    for (int i = 0; i < 5; i++) if (refs[i] != NULL) (*env)->DeleteGlobalRef(env, refs[i]);
    (*job->vm)->DetachCurrentThread(job->vm);
    free(job);
    return NULL;
}

static jobject body(JNIEnv *env, jobject manager, const char *op, const char *k1, jobject v1, const char *k2, jobject v2) {
    jobject soap = new_obj(env, SOAP_OBJECT, "(" STR STR ")V", get_obj(env, manager, "namespace", STR), jstr(env, op));
    call_obj(env, soap, "addProperty", "(" STR OBJ ")L" SOAP_OBJECT ";", jstr(env, k1), v1);
    if (k2) call_obj(env, soap, "addProperty", "(" STR OBJ ")L" SOAP_OBJECT ";", jstr(env, k2), v2);
    return soap;
}

static void start(JNIEnv *env, jobject manager, const char *op1, jobject body1, const char *op2, jobject body2, jobject callback) {
    struct job *job = calloc(1, sizeof *job);
    (*env)->GetJavaVM(env, &job->vm);
    job->manager = (*env)->NewGlobalRef(env, manager);
    job->callback = (*env)->NewGlobalRef(env, callback);
    job->task_class = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "com/garrinor/gtpl/network/CallbackTask"));
    job->ops[0] = op1;
    job->ops[1] = op2;
    job->bodies[0] = (*env)->NewGlobalRef(env, body1);
    job->bodies[1] = body2 ? (*env)->NewGlobalRef(env, body2) : NULL;
    pthread_t thread;
    pthread_create(&thread, NULL, worker, job);
    pthread_detach(thread);
}

/* In LoginFragment.c. */
jobject form_view(JNIEnv *env, jobject fragment, const char *name);
jstring form_text(JNIEnv *env, jobject fragment, const char *name);

static void refuse(JNIEnv *env, jobject fragment, const char *name) {
    jobject context = get_obj(env, fragment, "context", CTX);
    error_dialog(env, context, res_string(env, context, name), NULL);
}

NATIVE(jobject, login_ChatFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = fragment_view(env, self, inflater, container, "fragment_chat");
    jobject context = get_obj(env, self, "context", CTX);
    set_obj(env, self, "model", "L" NM ";", new_obj(env, NM, "(" CTX ")V", context));
    view_on_click(env, find_view(env, root, "btn_reset"), new_obj(env, LOGIN "ResetClickListener", "(" FRAGMENT ")V", self));
    view_on_click(env, find_view(env, root, "btn_back_sign_in"), new_obj(env, LOGIN "LoginClickListener", "(" FRAGMENT ")V", self));
    return root;
}

NATIVE(void, login_ChatFragment_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/DialogFragment");
}

NATIVE(void, login_ChatFragment_sendOtp)(JNIEnv *env, jclass cls, jobject fragment, jstring msg) {
    jobject context = get_obj(env, fragment, "context", CTX);
    call_void(env, form_view(env, fragment, "otp_group"), "setVisibility", "(I)V", 0);
    call_void(env, form_view(env, fragment, "et_otp"), "setTag", "(" OBJ ")V", msg);
    call_void(env, form_view(env, fragment, "et_reset_username"), "setEnabled", "(Z)V", JNI_FALSE);
    call_void(env, form_view(env, fragment, "btn_reset"), "setText", "(I)V", res_id(env, "string", "reset_password"));
    view_set_text(env, form_view(env, fragment, "tv_reset_info"), res_format(env, context, "otp_sent", msg));
    jobject manager = get_obj(env, fragment, "model", "L" NM ";");
    start(env, manager, "SendOtp", body(env, manager, "SendOtp", "Mobile", msg, NULL, NULL), NULL, NULL,
          get_static_obj(env, LOGIN "DiscardStringCallback", "INSTANCE", "L" LOGIN "DiscardStringCallback;"));
}

NATIVE(void, login_ChatFragment_onResetClick)(JNIEnv *env, jclass cls, jobject fragment, jobject v) {
    jobject manager = get_obj(env, fragment, "model", "L" NM ";");
    jobject callback = new_obj(env, LOGIN "TitleCallback", "(" FRAGMENT ")V", fragment);
    jstring name = form_text(env, fragment, "et_reset_username");
    if (call_int(env, name, "length", "()I") == 0) {
        refuse(env, fragment, "user_required");
        return;
    }
    if (call_int(env, form_view(env, fragment, "otp_group"), "getVisibility", "()I") != 0) {
        jobject lookup = new_obj(env, NM "$GetAccountCallable", "(L" NM ";" STR ")V", manager, name);
        call_void(env, manager, "submit", "(Ljava/util/concurrent/Callable;ZZ" F1 ")V", lookup, JNI_TRUE, JNI_FALSE, callback);
        return;
    }
    jstring otp = form_text(env, fragment, "et_otp"), password = form_text(env, fragment, "et_new_password");
    if (call_int(env, otp, "length", "()I") == 0 || call_int(env, password, "length", "()I") == 0) {
        refuse(env, fragment, "otp_required");
        return;
    }
    jstring rule = call_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "getPasswordPattern", "()" STR);
    if (!call_static_bool(env, "java/util/regex/Pattern", "matches", "(" STR CHARS ")Z", rule, password)) {
        refuse(env, fragment, "weak_password");
        return;
    }
    jobject mobile = call_obj(env, form_view(env, fragment, "et_otp"), "getTag", "()" OBJ);
    start(env, manager, "VerifyOtp", body(env, manager, "VerifyOtp", "Mobile", mobile, "Otp", otp),
          "ResetPassword", body(env, manager, "ResetPassword", "UserName", name, "NewPassword", password), callback);
}

NATIVE(void, login_ChatFragment_onBackToSignInClick)(JNIEnv *env, jclass cls, jobject fragment, jobject v) {
    if (call_bool(env, fragment, "getShowsDialog", "()Z")) dialog_dismiss(env, fragment);
    else call_void(env, call_obj(env, fragment, "getParentFragmentManager", "()" FMGR), "popBackStack", "()V");
}
