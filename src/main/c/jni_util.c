/* Shared JNI helpers of libmygtpl (see jni_util.h). */
#define _POSIX_C_SOURCE 200809L
#include "jni_util.h"

#include <stdarg.h>
#include <stdlib.h>
#include <stdio.h>
#include <string.h>

#define PKG "com/garrinor/gtpl/"
static jfieldID field(JNIEnv *env, jobject obj, const char *name, const char *sig) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    jfieldID id = NULL;
    while (cls != NULL && (id = (*env)->GetFieldID(env, cls, name, sig)) == NULL) {
        (*env)->ExceptionClear(env);
        jclass super = (*env)->GetSuperclass(env, cls);
        (*env)->DeleteLocalRef(env, cls);
        cls = super;
    }
    if (cls != NULL) (*env)->DeleteLocalRef(env, cls);
    return id;
}

#define FIELD(sig, fail) \
    jfieldID id = field(env, obj, name, sig); \
    if (id == NULL) return fail;

jobject get_obj(JNIEnv *env, jobject obj, const char *name, const char *sig) { FIELD(sig, NULL) return (*env)->GetObjectField(env, obj, id); }
void set_obj(JNIEnv *env, jobject obj, const char *name, const char *sig, jobject value) { FIELD(sig, ) (*env)->SetObjectField(env, obj, id, value); }
jint get_int(JNIEnv *env, jobject obj, const char *name) { FIELD("I", 0) return (*env)->GetIntField(env, obj, id); }
void set_int(JNIEnv *env, jobject obj, const char *name, jint value) { FIELD("I", ) (*env)->SetIntField(env, obj, id, value); }
jboolean get_bool(JNIEnv *env, jobject obj, const char *name) { FIELD("Z", JNI_FALSE) return (*env)->GetBooleanField(env, obj, id); }
void set_bool(JNIEnv *env, jobject obj, const char *name, jboolean value) { FIELD("Z", ) (*env)->SetBooleanField(env, obj, id, value); }

static jfieldID static_field(JNIEnv *env, jclass *c, const char *cls, const char *name, const char *sig) {
    *c = (*env)->FindClass(env, cls);
    return *c ? (*env)->GetStaticFieldID(env, *c, name, sig) : NULL;
}

#define STATIC_FIELD(sig, fail) \
    jclass c; \
    jfieldID id = static_field(env, &c, cls, name, sig); \
    if (id == NULL) return fail;

jobject get_static_obj(JNIEnv *env, const char *cls, const char *name, const char *sig) {
    STATIC_FIELD(sig, NULL) return (*env)->GetStaticObjectField(env, c, id);
}

void set_static_obj(JNIEnv *env, const char *cls, const char *name, const char *sig, jobject value) {
    STATIC_FIELD(sig, ) (*env)->SetStaticObjectField(env, c, id, value);
}

jboolean get_static_bool(JNIEnv *env, const char *cls, const char *name) {
    STATIC_FIELD("Z", JNI_FALSE) return (*env)->GetStaticBooleanField(env, c, id);
}

void set_static_bool(JNIEnv *env, const char *cls, const char *name, jboolean value) {
    STATIC_FIELD("Z", ) (*env)->SetStaticBooleanField(env, c, id, value);
}

static jmethodID method(JNIEnv *env, jobject obj, const char *name, const char *sig) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    jmethodID id = (*env)->GetMethodID(env, cls, name, sig);
    (*env)->DeleteLocalRef(env, cls);
    return id;
}

static jmethodID class_method(JNIEnv *env, jclass *c, const char *cls, const char *name, const char *sig, int is_static) {
    *c = (*env)->FindClass(env, cls);
    if (*c == NULL) return NULL;
    return is_static ? (*env)->GetStaticMethodID(env, *c, name, sig) : (*env)->GetMethodID(env, *c, name, sig);
}

#define CLASS_METHOD(is_static) \
    jclass c; \
    jmethodID id = class_method(env, &c, cls, name, sig, is_static);
/* The call with the arguments after sig, once the method id is found; without one, fail. */
#define INVOKE(type, fail, call) \
    if (id == NULL) return fail; \
    va_list args; \
    va_start(args, sig); \
    type result = (*env)->call; \
    va_end(args); \
    return result;
#define INVOKE_VOID(call) \
    if (id == NULL) return; \
    va_list args; \
    va_start(args, sig); \
    (*env)->call; \
    va_end(args);
#define CALL(type, Kind, fail) \
    jmethodID id = method(env, obj, name, sig); \
    INVOKE(type, fail, Call##Kind##MethodV(env, obj, id, args))
#define CALL_STATIC(type, Kind, fail) \
    CLASS_METHOD(1) \
    INVOKE(type, fail, CallStatic##Kind##MethodV(env, c, id, args))

jobject call_obj(JNIEnv *env, jobject obj, const char *name, const char *sig, ...) { CALL(jobject, Object, NULL) }
jint call_int(JNIEnv *env, jobject obj, const char *name, const char *sig, ...) { CALL(jint, Int, 0) }
jboolean call_bool(JNIEnv *env, jobject obj, const char *name, const char *sig, ...) { CALL(jboolean, Boolean, JNI_FALSE) }

void call_void(JNIEnv *env, jobject obj, const char *name, const char *sig, ...) {
    jmethodID id = method(env, obj, name, sig);
    INVOKE_VOID(CallVoidMethodV(env, obj, id, args))
}

void call_super_void(JNIEnv *env, jobject obj, const char *cls, const char *name, const char *sig, ...) {
    CLASS_METHOD(0)
    INVOKE_VOID(CallNonvirtualVoidMethodV(env, obj, c, id, args))
}

jboolean super_options_item(JNIEnv *env, jobject activity, jobject item) {
    const char *cls = "androidx/appcompat/app/AppCompatActivity", *name = "onOptionsItemSelected", *sig = "(Landroid/view/MenuItem;)Z";
    CLASS_METHOD(0)
    return id ? (*env)->CallNonvirtualBooleanMethod(env, activity, c, id, item) : JNI_FALSE;
}

/* The activity's toolbar as its action bar, with that title and the up arrow. */
void up_toolbar(JNIEnv *env, jobject activity, const char *toolbar, const char *title) {
    call_void(env, activity, "setSupportActionBar", "(Landroidx/appcompat/widget/Toolbar;)V", find_view(env, activity, toolbar));
    jobject bar = call_obj(env, activity, "getSupportActionBar", "()Landroidx/appcompat/app/ActionBar;");
    call_void(env, bar, "setDisplayHomeAsUpEnabled", "(Z)V", JNI_TRUE);
    call_void(env, bar, "setTitle", "(" CHARS ")V", res_string(env, activity, title));
}

jobject call_static_obj(JNIEnv *env, const char *cls, const char *name, const char *sig, ...) { CALL_STATIC(jobject, Object, NULL) }
jboolean call_static_bool(JNIEnv *env, const char *cls, const char *name, const char *sig, ...) { CALL_STATIC(jboolean, Boolean, JNI_FALSE) }

void call_static_void(JNIEnv *env, const char *cls, const char *name, const char *sig, ...) {
    CLASS_METHOD(1)
    INVOKE_VOID(CallStaticVoidMethodV(env, c, id, args))
}

jobject new_obj(JNIEnv *env, const char *cls, const char *sig, ...) {
    jclass c;
    jmethodID id = class_method(env, &c, cls, "<init>", sig, 0);
    INVOKE(jobject, NULL, NewObjectV(env, c, id, args))
}

jstring jstr(JNIEnv *env, const char *text) {
    return text ? (*env)->NewStringUTF(env, text) : NULL;
}

char *cstr(JNIEnv *env, jstring text) {
    if (text == NULL) return NULL;
    const char *utf = (*env)->GetStringUTFChars(env, text, NULL);
    char *copy = strdup(utf);
    (*env)->ReleaseStringUTFChars(env, text, utf);
    return copy;
}

jint res_id(JNIEnv *env, const char *type, const char *name) {
    char cls[64];
    int framework = strncmp(name, "android:", 8) == 0;
    snprintf(cls, sizeof cls, framework ? "android/R$%s" : PKG "R$%s", type);
    jclass c;
    jfieldID id = static_field(env, &c, cls, framework ? name + 8 : name, "I");
    if (id == NULL) { (*env)->ExceptionClear(env); return 0; }
    return (*env)->GetStaticIntField(env, c, id);
}

int check_exception(JNIEnv *env) {
    if (!(*env)->ExceptionCheck(env)) return 0;
    (*env)->ExceptionDescribe(env);
    (*env)->ExceptionClear(env);
    return 1;
}

jobject find_view(JNIEnv *env, jobject parent, const char *name) {
    return parent ? call_obj(env, parent, "findViewById", "(I)" VIEW, res_id(env, "id", name)) : NULL;
}

jobject kotlin_unit(JNIEnv *env) {
    return get_static_obj(env, "kotlin/Unit", "INSTANCE", "Lkotlin/Unit;");
}

jstring error_message(JNIEnv *env, jstring answer) {
    char *text = cstr(env, answer);
    jstring message = (text && strncmp(text, "ERROR: ", 7) == 0) ? jstr(env, text + 7) : NULL;
    free(text);
    return message;
}

jobject cached_view(JNIEnv *env, jobject owner, jobject source, jint id) {
    jobject cache = get_obj(env, owner, "viewCache", "Ljava/util/Map;");
    jobject key = call_static_obj(env, "java/lang/Integer", "valueOf", "(I)Ljava/lang/Integer;", id);
    jobject view = call_obj(env, cache, "get", "(" OBJ ")" OBJ, key);
    if (view == NULL && source != NULL) {
        view = call_obj(env, source, "findViewById", "(I)" VIEW, id);
        if (view != NULL) call_obj(env, cache, "put", "(" OBJ OBJ ")" OBJ, key, view);
    }
    return view;
}

jstring service_url(JNIEnv *env, jstring url) {
    jobject base = call_static_obj(env, "java/lang/System", "getProperty", "(" STR ")" STR, jstr(env, "server.url"));
    char *text = cstr(env, url), *prefix = cstr(env, base);
    const char *host = text ? strstr(text, "://") : NULL;
    jstring result = url;
    if (prefix && host) {
        const char *path = strchr(host + 3, '/');
        if (path == NULL) path = "/";
        size_t length = strlen(prefix);
        if (length > 0 && prefix[length - 1] == '/') length--;
        char *joined = malloc(length + strlen(path) + 1);
        sprintf(joined, "%.*s%s", (int) length, prefix, path);
        result = jstr(env, joined);
        free(joined);
    }
    free(text);
    free(prefix);
    return result;
}

void view_set_text(JNIEnv *env, jobject view, jobject text) {
    call_void(env, view, "setText", "(" CHARS ")V", text);
}

void view_on_click(JNIEnv *env, jobject view, jobject listener) {
    call_void(env, view, "setOnClickListener", "(Landroid/view/View$OnClickListener;)V", listener);
}

void dialog_dismiss(JNIEnv *env, jobject dialog) {
    call_void(env, dialog, "dismiss", "()V");
}

jobject list_get(JNIEnv *env, jobject list, jint index) {
    return call_obj(env, list, "get", "(I)" OBJ, index);
}

void list_add(JNIEnv *env, jobject list, jobject item) {
    call_bool(env, list, "add", "(" OBJ ")Z", item);
}

jint list_size(JNIEnv *env, jobject list) {
    return call_int(env, list, "size", "()I");
}

void task_execute(JNIEnv *env, jobject task) {
    task_run(env, task, "java/lang/Object", 0);
}

void task_run(JNIEnv *env, jobject task, const char *cls, int count, ...) {
    jobjectArray params = (*env)->NewObjectArray(env, count, (*env)->FindClass(env, cls), NULL);
    va_list args;
    va_start(args, count);
    for (int i = 0; i < count; i++) (*env)->SetObjectArrayElement(env, params, i, va_arg(args, jobject));
    va_end(args);
    call_obj(env, task, "execute", "([" OBJ ")Landroid/os/AsyncTask;", params);
}

static void dialog(JNIEnv *env, const char *kind, jobject context, jstring message, jobject callback) {
    call_static_void(env, PKG "utils/DialogUtils", kind, "(" CTX STR F0 ")V", context, message, callback);
}

void error_dialog(JNIEnv *env, jobject context, jstring message, jobject callback) { dialog(env, "showErrorDialog", context, message, callback); }
void success_dialog(JNIEnv *env, jobject context, jstring message, jobject callback) { dialog(env, "showSuccessDialog", context, message, callback); }
void info_dialog(JNIEnv *env, jobject context, jstring message, jobject callback) { dialog(env, "showInfoDialog", context, message, callback); }

void confirm_dialog(JNIEnv *env, jobject context, jstring title, jstring question, const char *yes, const char *no, jobject listener,
                    jobject cancel) {
#define SWEET "cn/pedant/SweetAlert/SweetAlertDialog"
    jobject dialog = new_obj(env, SWEET, "(" CTX "I)V", context, 3);
    call_obj(env, dialog, "setTitleText", "(" STR ")L" SWEET ";", title);
    call_obj(env, dialog, "setContentText", "(" STR ")L" SWEET ";", question);
    call_obj(env, dialog, "setConfirmText", "(" STR ")L" SWEET ";", res_string(env, context, yes));
    call_obj(env, dialog, "setCancelText", "(" STR ")L" SWEET ";", res_string(env, context, no));
    call_obj(env, dialog, "showCancelButton", "(Z)L" SWEET ";", JNI_TRUE);
    call_obj(env, dialog, "setConfirmClickListener", "(L" SWEET "$OnSweetClickListener;)L" SWEET ";", listener);
    if (cancel != NULL) call_obj(env, dialog, "setCancelClickListener", "(L" SWEET "$OnSweetClickListener;)L" SWEET ";", cancel);
    call_void(env, dialog, "show", "()V");
}

jobject show_hud(JNIEnv *env, jobject context) {
    return call_static_obj(env, PKG "utils/ActivityUtils", "showProgressHud", "(" CTX ")" HUD, context);
}

jobject inflate_layout(JNIEnv *env, jobject inflater, const char *name, jobject parent) {
    return call_obj(env, inflater, "inflate", "(I" VGROUP "Z)" VIEW, res_id(env, "layout", name), parent, JNI_FALSE);
}

jstring res_string(JNIEnv *env, jobject context, const char *name) {
    return call_obj(env, context, "getString", "(I)" STR, res_id(env, "string", name));
}

jstring res_format(JNIEnv *env, jobject context, const char *name, jobject arg) {
    jobjectArray args = (*env)->NewObjectArray(env, 1, (*env)->FindClass(env, "java/lang/Object"), arg);
    return call_obj(env, context, "getString", "(I[" OBJ ")" STR, res_id(env, "string", name), args);
}

jstring res_format2(JNIEnv *env, jobject context, const char *name, jobject first, jobject second) {
    jobjectArray args = (*env)->NewObjectArray(env, 2, (*env)->FindClass(env, "java/lang/Object"), first);
    (*env)->SetObjectArrayElement(env, args, 1, second);
    return call_obj(env, context, "getString", "(I[" OBJ ")" STR, res_id(env, "string", name), args);
}

void set_content(JNIEnv *env, jobject activity, jobject state, const char *layout) {
    call_super_void(env, activity, "androidx/appcompat/app/AppCompatActivity", "onCreate", "(" BUNDLE ")V", state);
    call_void(env, activity, "setContentView", "(I)V", res_id(env, "layout", layout));
}

jobject new_intent(JNIEnv *env, jobject context, const char *cls) {
    return new_obj(env, "android/content/Intent", "(" CTX "Ljava/lang/Class;)V", context, (*env)->FindClass(env, cls));
}

void start_screen(JNIEnv *env, jobject context, const char *cls) {
    call_void(env, context, "startActivity", "(" INTENT ")V", new_intent(env, context, cls));
}

jobject app_session(JNIEnv *env) {
    return call_static_obj(env, PKG "utils/AppConfig", "getSession", "()L" PKG "model/Session;");
}

jstring row_text(JNIEnv *env, jobject row, const char *key) {
    return call_static_obj(env, PKG "utils/ActivityUtils", "getFieldOrDefault", "(L" SOAP_OBJECT ";" STR STR ")" STR, row,
                           jstr(env, key), jstr(env, ""));
}

jobject session_prefs(JNIEnv *env, jobject context) {
    return call_obj(env, context, "getSharedPreferences", "(" STR "I)Landroid/content/SharedPreferences;", jstr(env, "session"), 0);
}

#define SOAP "L" SOAP_OBJECT ";"

jobject soap_body(JNIEnv *env, const char *operation) {
    return new_obj(env, SOAP_OBJECT, "(" STR STR ")V", jstr(env, "http://tempuri.org/"), jstr(env, operation));
}

void soap_add(JNIEnv *env, jobject body, const char *key, jobject value) {
    call_obj(env, body, "addProperty", "(" STR OBJ ")" SOAP, jstr(env, key), value);
}

jobject soap_request(JNIEnv *env, jobject context, const char *tag, int rows, const char *operation,
                     const char *key, jobject value, const char *key2, jobject value2) {
    jobject manager = new_obj(env, PKG "network/NetworkManager", "(" CTX ")V", context);
    jobject body = soap_body(env, operation);
    soap_add(env, body, key, value);
    if (key2) soap_add(env, body, key2, value2);
    return call_obj(env, manager, rows ? "requestRows" : "requestText", rows ? "(" STR SOAP STR ")" SOAP : "(" STR SOAP STR ")" STR,
                    jstr(env, operation), body, jstr(env, tag));
}

#define VOLLEY "com/android/volley/"

void volley_send(JNIEnv *env, jobject request) {
    static jobject queue;
    if (queue == NULL) {
        jobject stack = new_obj(env, VOLLEY "toolbox/HurlStack", "()V");
        jobject network = new_obj(env, VOLLEY "toolbox/BasicNetwork", "(L" VOLLEY "toolbox/BaseHttpStack;)V", stack);
        queue = (*env)->NewGlobalRef(env, new_obj(env, VOLLEY "RequestQueue", "(L" VOLLEY "Cache;L" VOLLEY "Network;)V",
                                                  new_obj(env, VOLLEY "toolbox/NoCache", "()V"), network));
        call_void(env, queue, "start", "()V");
    }
    call_obj(env, queue, "add", "(L" VOLLEY "Request;)L" VOLLEY "Request;", request);
}

jobject fragment_view(JNIEnv *env, jobject self, jobject inflater, jobject container, const char *layout) {
    jobject root = inflate_layout(env, inflater, layout, container);
    set_obj(env, self, "context", CTX, call_obj(env, self, "requireContext", "()" CTX));
    set_obj(env, self, "rootView", VIEW, root);
    return root;
}

void view_cache_destroy(JNIEnv *env, jobject self, const char *super_class) {
    call_super_void(env, self, super_class, "onDestroyView", "()V");
    call_void(env, get_obj(env, self, "viewCache", "Ljava/util/Map;"), "clear", "()V");
}
