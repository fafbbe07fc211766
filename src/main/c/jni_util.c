/* Shared JNI helpers of libmygtpl (see jni_util.h). */
#define _POSIX_C_SOURCE 200809L
#include "jni_util.h"

#include <stdarg.h>
#include <stdlib.h>
#include <stdio.h>
#include <string.h>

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

jobject get_obj(JNIEnv *env, jobject obj, const char *name, const char *sig) {
    jfieldID id = field(env, obj, name, sig);
    return id ? (*env)->GetObjectField(env, obj, id) : NULL;
}

void set_obj(JNIEnv *env, jobject obj, const char *name, const char *sig, jobject value) {
    jfieldID id = field(env, obj, name, sig);
    if (id) (*env)->SetObjectField(env, obj, id, value);
}

jint get_int(JNIEnv *env, jobject obj, const char *name) {
    jfieldID id = field(env, obj, name, "I");
    return id ? (*env)->GetIntField(env, obj, id) : 0;
}

void set_int(JNIEnv *env, jobject obj, const char *name, jint value) {
    jfieldID id = field(env, obj, name, "I");
    if (id) (*env)->SetIntField(env, obj, id, value);
}

jboolean get_bool(JNIEnv *env, jobject obj, const char *name) {
    jfieldID id = field(env, obj, name, "Z");
    return id ? (*env)->GetBooleanField(env, obj, id) : JNI_FALSE;
}

void set_bool(JNIEnv *env, jobject obj, const char *name, jboolean value) {
    jfieldID id = field(env, obj, name, "Z");
    if (id) (*env)->SetBooleanField(env, obj, id, value);
}

jobject get_static_obj(JNIEnv *env, const char *cls, const char *name, const char *sig) {
    jclass c = (*env)->FindClass(env, cls);
    if (c == NULL) return NULL;
    jfieldID id = (*env)->GetStaticFieldID(env, c, name, sig);
    return id ? (*env)->GetStaticObjectField(env, c, id) : NULL;
}

void set_static_obj(JNIEnv *env, const char *cls, const char *name, const char *sig, jobject value) {
    jclass c = (*env)->FindClass(env, cls);
    if (c == NULL) return;
    jfieldID id = (*env)->GetStaticFieldID(env, c, name, sig);
    if (id) (*env)->SetStaticObjectField(env, c, id, value);
}

jboolean get_static_bool(JNIEnv *env, const char *cls, const char *name) {
    jclass c = (*env)->FindClass(env, cls);
    if (c == NULL) return JNI_FALSE;
    jfieldID id = (*env)->GetStaticFieldID(env, c, name, "Z");
    return id ? (*env)->GetStaticBooleanField(env, c, id) : JNI_FALSE;
}

void set_static_bool(JNIEnv *env, const char *cls, const char *name, jboolean value) {
    jclass c = (*env)->FindClass(env, cls);
    if (c == NULL) return;
    jfieldID id = (*env)->GetStaticFieldID(env, c, name, "Z");
    if (id) (*env)->SetStaticBooleanField(env, c, id, value);
}

static jmethodID method(JNIEnv *env, jobject obj, const char *name, const char *sig) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    jmethodID id = (*env)->GetMethodID(env, cls, name, sig);
    (*env)->DeleteLocalRef(env, cls);
    return id;
}

#define CALL(type, Kind, fail)                                                        \
    jmethodID id = method(env, obj, name, sig);                                       \
    if (id == NULL) return fail;                                                      \
    va_list args;                                                                     \
    va_start(args, sig);                                                              \
    type result = (*env)->Call##Kind##MethodV(env, obj, id, args);                    \
    va_end(args);                                                                     \
    return result;

jobject call_obj(JNIEnv *env, jobject obj, const char *name, const char *sig, ...) { CALL(jobject, Object, NULL) }
jint call_int(JNIEnv *env, jobject obj, const char *name, const char *sig, ...) { CALL(jint, Int, 0) }
jboolean call_bool(JNIEnv *env, jobject obj, const char *name, const char *sig, ...) { CALL(jboolean, Boolean, JNI_FALSE) }

void call_void(JNIEnv *env, jobject obj, const char *name, const char *sig, ...) {
    jmethodID id = method(env, obj, name, sig);
    if (id == NULL) return;
    va_list args;
    va_start(args, sig);
    (*env)->CallVoidMethodV(env, obj, id, args);
    va_end(args);
}

void call_super_void(JNIEnv *env, jobject obj, const char *cls, const char *name, const char *sig, ...) {
    jclass c = (*env)->FindClass(env, cls);
    jmethodID id = c ? (*env)->GetMethodID(env, c, name, sig) : NULL;
    if (id == NULL) return;
    va_list args;
    va_start(args, sig);
    (*env)->CallNonvirtualVoidMethodV(env, obj, c, id, args);
    va_end(args);
}

jobject call_super_obj(JNIEnv *env, jobject obj, const char *cls, const char *name, const char *sig, ...) {
    jclass c = (*env)->FindClass(env, cls);
    jmethodID id = c ? (*env)->GetMethodID(env, c, name, sig) : NULL;
    if (id == NULL) return NULL;
    va_list args;
    va_start(args, sig);
    jobject result = (*env)->CallNonvirtualObjectMethodV(env, obj, c, id, args);
    va_end(args);
    return result;
}

#define CALL_STATIC(type, Kind, fail)                                                 \
    jclass c = (*env)->FindClass(env, cls);                                           \
    jmethodID id = c ? (*env)->GetStaticMethodID(env, c, name, sig) : NULL;           \
    if (id == NULL) return fail;                                                      \
    va_list args;                                                                     \
    va_start(args, sig);                                                              \
    type result = (*env)->CallStatic##Kind##MethodV(env, c, id, args);                \
    va_end(args);                                                                     \
    return result;

jobject call_static_obj(JNIEnv *env, const char *cls, const char *name, const char *sig, ...) { CALL_STATIC(jobject, Object, NULL) }
jboolean call_static_bool(JNIEnv *env, const char *cls, const char *name, const char *sig, ...) { CALL_STATIC(jboolean, Boolean, JNI_FALSE) }

void call_static_void(JNIEnv *env, const char *cls, const char *name, const char *sig, ...) {
    jclass c = (*env)->FindClass(env, cls);
    jmethodID id = c ? (*env)->GetStaticMethodID(env, c, name, sig) : NULL;
    if (id == NULL) return;
    va_list args;
    va_start(args, sig);
    (*env)->CallStaticVoidMethodV(env, c, id, args);
    va_end(args);
}

jobject new_obj(JNIEnv *env, const char *cls, const char *sig, ...) {
    jclass c = (*env)->FindClass(env, cls);
    jmethodID id = c ? (*env)->GetMethodID(env, c, "<init>", sig) : NULL;
    if (id == NULL) return NULL;
    va_list args;
    va_start(args, sig);
    jobject result = (*env)->NewObjectV(env, c, id, args);
    va_end(args);
    return result;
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
    snprintf(cls, sizeof cls, framework ? "android/R$%s" : "com/garrinor/gtpl/R$%s", type);
    if (framework) name += 8;
    jclass c = (*env)->FindClass(env, cls);
    if (c == NULL) { (*env)->ExceptionClear(env); return 0; }
    jfieldID id = (*env)->GetStaticFieldID(env, c, name, "I");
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
    jobject base = call_static_obj(env, "java/lang/System", "getProperty", "(" STR ")" STR,
                                   jstr(env, "server.url"));
    char *text = cstr(env, url);
    const char *host = text ? strstr(text, "://") : NULL;
    if (base == NULL || host == NULL) {
        free(text);
        return url;
    }
    const char *path = strchr(host + 3, '/');
    char *prefix = cstr(env, base);
    size_t length = strlen(prefix);
    if (length > 0 && prefix[length - 1] == '/') prefix[--length] = '\0';
    char *joined = malloc(length + strlen(path ? path : "/") + 1);
    strcpy(joined, prefix);
    strcat(joined, path ? path : "/");
    jstring result = jstr(env, joined);
    free(text);
    free(prefix);
    free(joined);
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
    call_obj(env, task, "execute", "([" OBJ ")Landroid/os/AsyncTask;",
             (*env)->NewObjectArray(env, 0, (*env)->FindClass(env, "java/lang/Object"), NULL));
}

static void dialog(JNIEnv *env, const char *kind, jobject context, jstring message, jobject callback) {
    call_static_void(env, "com/garrinor/gtpl/utils/DialogUtils", kind,
                     "(" CTX STR F0 ")V", context, message, callback);
}

void error_dialog(JNIEnv *env, jobject context, jstring message, jobject callback) { dialog(env, "i", context, message, callback); }
void success_dialog(JNIEnv *env, jobject context, jstring message, jobject callback) { dialog(env, "l", context, message, callback); }
void info_dialog(JNIEnv *env, jobject context, jstring message, jobject callback) { dialog(env, "o", context, message, callback); }

jobject show_hud(JNIEnv *env, jobject context) {
    return call_static_obj(env, "com/garrinor/gtpl/utils/ActivityUtils", "l",
                           "(" CTX ")" HUD, context);
}

jobject inflate_layout(JNIEnv *env, jobject inflater, const char *name, jobject parent) {
    return call_obj(env, inflater, "inflate", "(I" VGROUP "Z)" VIEW, res_id(env, "layout", name), parent,
                    JNI_FALSE);
}

jstring res_string(JNIEnv *env, jobject context, const char *name) {
    return call_obj(env, context, "getString", "(I)" STR, res_id(env, "string", name));
}

void volley_send(JNIEnv *env, jobject request) {
    static jobject queue;
    if (queue == NULL) {
        jobject network = new_obj(env, "com/android/volley/toolbox/BasicNetwork", "(Lcom/android/volley/toolbox/BaseHttpStack;)V",
                                  new_obj(env, "com/android/volley/toolbox/HurlStack", "()V"));
        queue = (*env)->NewGlobalRef(env, new_obj(env, "com/android/volley/RequestQueue", "(Lcom/android/volley/Cache;Lcom/android/volley/Network;)V",
                                                  new_obj(env, "com/android/volley/toolbox/NoCache", "()V"), network));
        call_void(env, queue, "start", "()V");
    }
    call_obj(env, queue, "add", "(Lcom/android/volley/Request;)Lcom/android/volley/Request;", request);
}

#define GRANTED 0
#define STORAGE_REQUEST 201

int storage_ready(JNIEnv *env, jobject fragment, jobject context) {
    jclass version = (*env)->FindClass(env, "android/os/Build$VERSION");
    jstring storage = jstr(env, "android.permission.WRITE_EXTERNAL_STORAGE");
    if ((*env)->GetStaticIntField(env, version, (*env)->GetStaticFieldID(env, version, "SDK_INT", "I")) >= 29
        || call_int(env, context, "checkCallingOrSelfPermission", "(" STR ")I", storage) == GRANTED) return 1;
    call_void(env, fragment, "requestPermissions", "([" STR "I)V",
              (*env)->NewObjectArray(env, 1, (*env)->FindClass(env, "java/lang/String"), storage), STORAGE_REQUEST);
    return 0;
}

jobject download_file(JNIEnv *env, jobject context, jstring url, jstring name) {
    jobject file = new_obj(env, "java/io/File", "(Ljava/io/File;" STR ")V", call_obj(env, context, "getFilesDir", "()Ljava/io/File;"), name);
    jobject in = call_obj(env, new_obj(env, "java/net/URL", "(" STR ")V", url), "openStream", "()Ljava/io/InputStream;");
    if (check_exception(env)) return url;
    jobject out = new_obj(env, "java/io/FileOutputStream", "(Ljava/io/File;)V", file);
    jbyteArray buffer = (*env)->NewByteArray(env, 4096);
    for (jint n; (n = call_int(env, in, "read", "([B)I", buffer)) > 0;) call_void(env, out, "write", "([BII)V", buffer, 0, n);
    call_void(env, in, "close", "()V");
    call_void(env, out, "close", "()V");
    return check_exception(env) ? url : file;
}

void open_pdf(JNIEnv *env, jobject context, jobject file) {
    jobject uri = call_static_obj(env, "androidx/core/content/FileProvider", "getUriForFile", "(" CTX STR "Ljava/io/File;)Landroid/net/Uri;",
                                  context, jstr(env, "com.garrinor.gtpl.provider"), file);
    jobject intent = new_obj(env, "android/content/Intent", "(" STR ")V", jstr(env, "android.intent.action.VIEW"));
    call_obj(env, intent, "setDataAndType", "(Landroid/net/Uri;" STR ")" INTENT, uri, jstr(env, "application/pdf"));
    call_obj(env, intent, "addFlags", "(I)" INTENT, 1);
    call_void(env, context, "startActivity", "(" INTENT ")V", intent);
    if (check_exception(env)) error_dialog(env, context, res_string(env, context, "no_pdf_app"), NULL);
}

