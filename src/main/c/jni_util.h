/* Shared JNI helpers of libmygtpl: fields, calls, objects, strings, R lookups and exceptions. */
#ifndef MYGTPL_JNI_UTIL_H
#define MYGTPL_JNI_UTIL_H

#include <jni.h>

/* A native method's definition: NATIVE(void, ui2_HomeFragment_refresh)(JNIEnv *env, jobject self) */
#define NATIVE(type, name) JNIEXPORT type JNICALL Java_com_garrinor_gtpl_##name

/* Frequent JNI type descriptors, for signatures: "(" STR ")V". */
#define STR "Ljava/lang/String;"
#define OBJ "Ljava/lang/Object;"
#define CTX "Landroid/content/Context;"
#define VIEW "Landroid/view/View;"
#define HUD "Lcom/kaopiz/kprogresshud/KProgressHUD;"
#define ALIST "Ljava/util/ArrayList;"
#define INTENT "Landroid/content/Intent;"
#define JSON "Lorg/json/JSONObject;"
#define F0 "Lkotlin/jvm/functions/Function0;"
#define F1 "Lkotlin/jvm/functions/Function1;"
#define TEXTV "Landroid/widget/TextView;"
#define INFLATER "Landroid/view/LayoutInflater;"
#define VGROUP "Landroid/view/ViewGroup;"
#define BUNDLE "Landroid/os/Bundle;"
#define FMGR "Landroidx/fragment/app/FragmentManager;"
#define CHARS "Ljava/lang/CharSequence;"

/* Fields of an object, found by name and JNI signature. */
jobject get_obj(JNIEnv *env, jobject obj, const char *name, const char *sig);
void set_obj(JNIEnv *env, jobject obj, const char *name, const char *sig, jobject value);
jint get_int(JNIEnv *env, jobject obj, const char *name);
void set_int(JNIEnv *env, jobject obj, const char *name, jint value);
jboolean get_bool(JNIEnv *env, jobject obj, const char *name);
void set_bool(JNIEnv *env, jobject obj, const char *name, jboolean value);

/* Static fields of a class named like "com/garrinor/gtpl/utils/AppConfig". */
jobject get_static_obj(JNIEnv *env, const char *cls, const char *name, const char *sig);
void set_static_obj(JNIEnv *env, const char *cls, const char *name, const char *sig, jobject value);
jboolean get_static_bool(JNIEnv *env, const char *cls, const char *name);
void set_static_bool(JNIEnv *env, const char *cls, const char *name, jboolean value);

/* Calls by name and signature; the virtual ones dispatch on the object's class. */
jobject call_obj(JNIEnv *env, jobject obj, const char *name, const char *sig, ...);
void call_void(JNIEnv *env, jobject obj, const char *name, const char *sig, ...);
jint call_int(JNIEnv *env, jobject obj, const char *name, const char *sig, ...);
jboolean call_bool(JNIEnv *env, jobject obj, const char *name, const char *sig, ...);
/* The method as the named superclass has it (super.name(...)). */
void call_super_void(JNIEnv *env, jobject obj, const char *cls, const char *name, const char *sig, ...);
jobject call_super_obj(JNIEnv *env, jobject obj, const char *cls, const char *name, const char *sig, ...);
jobject call_static_obj(JNIEnv *env, const char *cls, const char *name, const char *sig, ...);
void call_static_void(JNIEnv *env, const char *cls, const char *name, const char *sig, ...);
jboolean call_static_bool(JNIEnv *env, const char *cls, const char *name, const char *sig, ...);

/* new cls(args) with the constructor's signature, e.g. "(Landroid/content/Context;)V". */
jobject new_obj(JNIEnv *env, const char *cls, const char *sig, ...);

/* Java string from UTF-8 and back; the C string is malloc'd, free it. NULL stays NULL. */
jstring jstr(JNIEnv *env, const char *text);
char *cstr(JNIEnv *env, jstring text);

/* R.<type>.<name> of the app (android.R's for a name "android:<name>"), looked up by name; 0 when
 * there is none. */
jint res_id(JNIEnv *env, const char *type, const char *name);

/* parent.findViewById(R.id.<name>) */
jobject find_view(JNIEnv *env, jobject parent, const char *name);

/* kotlin.Unit.INSTANCE, what a lambda's invoke returns. */
jobject kotlin_unit(JNIEnv *env);

/* The message of a service's refusal ("ERROR: <message>"); NULL for any other answer. */
jstring error_message(JNIEnv *env, jstring answer);

/* owner.viewCache's view of that id; on a miss it is found in source (an activity or a view) and
 * kept. */
jobject cached_view(JNIEnv *env, jobject owner, jobject source, jint id);

/* A service URL that the code names, with its scheme, host and port replaced by the system property
 * server.url when that is set (the server stand-in); unset, the URL stands. */
jstring service_url(JNIEnv *env, jstring url);

/* Frequent calls: view.setText(text), view.setOnClickListener(listener), dialog or HUD .dismiss(),
 * list.get(i) / add(item) / size(), task.execute() with no arguments. */
void view_set_text(JNIEnv *env, jobject view, jobject text);
void view_on_click(JNIEnv *env, jobject view, jobject listener);
void dialog_dismiss(JNIEnv *env, jobject dialog);
jobject list_get(JNIEnv *env, jobject list, jint index);
void list_add(JNIEnv *env, jobject list, jobject item);
jint list_size(JNIEnv *env, jobject list);
void task_execute(JNIEnv *env, jobject task);

/* DialogUtils' error, success and info dialogs (i, l, o); ActivityUtils.l's progress HUD, shown. */
void error_dialog(JNIEnv *env, jobject context, jstring message, jobject callback);
void success_dialog(JNIEnv *env, jobject context, jstring message, jobject callback);
void info_dialog(JNIEnv *env, jobject context, jstring message, jobject callback);
jobject show_hud(JNIEnv *env, jobject context);

/* inflater (a LayoutInflater) inflates R.layout.<name> for parent, not attached. */
jobject inflate_layout(JNIEnv *env, jobject inflater, const char *name, jobject parent);

/* context.getString(R.string.<name>) */
jstring res_string(JNIEnv *env, jobject context, const char *name);

/* Adds a Volley request to the app's one request queue (HurlStack, no cache). */
void volley_send(JNIEnv *env, jobject request);

/* Documents: storage to write is there (else asked for: 0); the document at url saved as name in the
 * app's files (worker thread; the File, or the url when it cannot be had); a saved PDF opened through
 * GenericFileProvider. */
int storage_ready(JNIEnv *env, jobject fragment, jobject context);
jobject download_file(JNIEnv *env, jobject context, jstring url, jstring name);
void open_pdf(JNIEnv *env, jobject context, jobject file);

/* 1 when an exception is pending: it is printed and cleared. */
int check_exception(JNIEnv *env);

#endif
