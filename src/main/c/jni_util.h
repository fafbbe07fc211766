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
#define SOAP_OBJECT "org/ksoap2/serialization/SoapObject"
#define F0 "Lkotlin/jvm/functions/Function0;"
#define F1 "Lkotlin/jvm/functions/Function1;"
#define TEXTV "Landroid/widget/TextView;"
#define INFLATER "Landroid/view/LayoutInflater;"
#define VGROUP "Landroid/view/ViewGroup;"
#define BUNDLE "Landroid/os/Bundle;"
#define FMGR "Landroidx/fragment/app/FragmentManager;"
#define CHARS "Ljava/lang/CharSequence;"

/* Fields and calls by name and signature (classes named like "com/garrinor/gtpl/utils/AppConfig"); call_super_*: super.name(). */
jobject get_obj(JNIEnv *env, jobject obj, const char *name, const char *sig);
void set_obj(JNIEnv *env, jobject obj, const char *name, const char *sig, jobject value);
jint get_int(JNIEnv *env, jobject obj, const char *name);
void set_int(JNIEnv *env, jobject obj, const char *name, jint value);
jboolean get_bool(JNIEnv *env, jobject obj, const char *name);
void set_bool(JNIEnv *env, jobject obj, const char *name, jboolean value);
jobject get_static_obj(JNIEnv *env, const char *cls, const char *name, const char *sig);
void set_static_obj(JNIEnv *env, const char *cls, const char *name, const char *sig, jobject value);
jboolean get_static_bool(JNIEnv *env, const char *cls, const char *name);
void set_static_bool(JNIEnv *env, const char *cls, const char *name, jboolean value);
jobject call_obj(JNIEnv *env, jobject obj, const char *name, const char *sig, ...);
void call_void(JNIEnv *env, jobject obj, const char *name, const char *sig, ...);
jint call_int(JNIEnv *env, jobject obj, const char *name, const char *sig, ...);
jboolean call_bool(JNIEnv *env, jobject obj, const char *name, const char *sig, ...);
void call_super_void(JNIEnv *env, jobject obj, const char *cls, const char *name, const char *sig, ...);
/* AppCompatActivity.onOptionsItemSelected(item) on the activity, past its own override. */
jboolean super_options_item(JNIEnv *env, jobject activity, jobject item);
void up_toolbar(JNIEnv *env, jobject activity, const char *toolbar, const char *title);
jobject call_static_obj(JNIEnv *env, const char *cls, const char *name, const char *sig, ...);
void call_static_void(JNIEnv *env, const char *cls, const char *name, const char *sig, ...);
jboolean call_static_bool(JNIEnv *env, const char *cls, const char *name, const char *sig, ...);

/* new cls(args) with the constructor's signature */
jobject new_obj(JNIEnv *env, const char *cls, const char *sig, ...);

/* UTF-8 to Java string and back (malloc'd); NULL stays NULL. */
jstring jstr(JNIEnv *env, const char *text);
char *cstr(JNIEnv *env, jstring text);

/* R.<type>.<name> ("android:<name>": android.R's), 0 if none; parent.findViewById(R.id.<name>); kotlin.Unit.INSTANCE. */
jint res_id(JNIEnv *env, const char *type, const char *name);
jobject find_view(JNIEnv *env, jobject parent, const char *name);
jobject kotlin_unit(JNIEnv *env);

/* The message of a refusal ("ERROR: <message>"), else NULL. */
jstring error_message(JNIEnv *env, jstring answer);

/* owner.viewCache's view of that id; on a miss found in source and kept. */
jobject cached_view(JNIEnv *env, jobject owner, jobject source, jint id);

/* The URL with scheme, host and port of the system property server.url, when set. */
jstring service_url(JNIEnv *env, jstring url);

/* Frequent calls; task_run: task.execute(new cls[]{the count arguments}). */
void view_set_text(JNIEnv *env, jobject view, jobject text);
void view_on_click(JNIEnv *env, jobject view, jobject listener);
void dialog_dismiss(JNIEnv *env, jobject dialog);
jobject list_get(JNIEnv *env, jobject list, jint index);
void list_add(JNIEnv *env, jobject list, jobject item);
jint list_size(JNIEnv *env, jobject list);
void task_execute(JNIEnv *env, jobject task);
void task_run(JNIEnv *env, jobject task, const char *cls, int count, ...);

/* DialogUtils.showErrorDialog, showSuccessDialog and showInfoDialog; ActivityUtils.showProgressHud's HUD, shown. */
void error_dialog(JNIEnv *env, jobject context, jstring message, jobject callback);
void success_dialog(JNIEnv *env, jobject context, jstring message, jobject callback);
void info_dialog(JNIEnv *env, jobject context, jstring message, jobject callback);
jobject show_hud(JNIEnv *env, jobject context);
/* A warning SweetAlertDialog asking yes or no (R.string names); listener hears the yes, cancel (if not NULL) the no. */
void confirm_dialog(JNIEnv *env, jobject context, jstring title, jstring question, const char *yes, const char *no, jobject listener,
                    jobject cancel);

/* R.layout.<name> inflated for parent, not attached; context.getString(R.string.<name>[, arg[, second]]). */
jobject inflate_layout(JNIEnv *env, jobject inflater, const char *name, jobject parent);
jstring res_string(JNIEnv *env, jobject context, const char *name);
jstring res_format(JNIEnv *env, jobject context, const char *name, jobject arg);
jstring res_format2(JNIEnv *env, jobject context, const char *name, jobject first, jobject second);

/* A fragment's R.layout.<layout> inflated for container, kept in rootView, requireContext() in context;
 * its onDestroyView: super.onDestroyView() as super_class has it, then viewCache cleared. */
jobject fragment_view(JNIEnv *env, jobject self, jobject inflater, jobject container, const char *layout);
void view_cache_destroy(JNIEnv *env, jobject self, const char *super_class);

/* super.onCreate(state), setContentView(R.layout.<layout>); new Intent(context, cls), started. */
void set_content(JNIEnv *env, jobject activity, jobject state, const char *layout);
jobject new_intent(JNIEnv *env, jobject context, const char *cls);
void start_screen(JNIEnv *env, jobject context, const char *cls);

/* AppConfig.getSession(), the session; ActivityUtils.getFieldOrDefault(row, key, ""); getSharedPreferences("session", 0). */
jobject app_session(JNIEnv *env);
jstring row_text(JNIEnv *env, jobject row, const char *key);
jobject session_prefs(JNIEnv *env, jobject context);

/* new SoapObject("http://tempuri.org/", operation); body.addProperty(key, value). */
jobject soap_body(JNIEnv *env, const char *operation);
void soap_add(JNIEnv *env, jobject body, const char *key, jobject value);

/* NetworkManager(context).requestRows (rows) or .requestText (text) of the operation with key=value[, key2=value2]. */
jobject soap_request(JNIEnv *env, jobject context, const char *tag, int rows, const char *operation,
                     const char *key, jobject value, const char *key2, jobject value2);

/* The app's one Volley request queue (HurlStack, no cache) gets the request. */
void volley_send(JNIEnv *env, jobject request);

/* 1 when an exception was pending (printed and cleared). */
int check_exception(JNIEnv *env);

#endif
