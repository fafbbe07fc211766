/* LoginFragment: a sign-in form (SOAP Login) with buttons to the OTP, account and connection sheets. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_LoginFragment.h"
#include "com_garrinor_gtpl_ui2_LoginFragment_LoginTask.h"

#define FRAGMENT "Lcom/garrinor/gtpl/ui2/LoginFragment;"
#define APP_CONFIG "com/garrinor/gtpl/utils/AppConfig"

jobject otp_sheet_view(JNIEnv *, jobject, const char *);

static jstring field_text(JNIEnv *env, jobject fragment, const char *name) {
    jobject text = call_obj(env, otp_sheet_view(env, fragment, name), "getText", "()Landroid/text/Editable;");
    return call_obj(env, call_obj(env, text, "toString", "()" STR), "trim", "()" STR);
}

static void show_error(JNIEnv *env, jobject context, const char *name) {
    error_dialog(env, context, res_string(env, context, name), NULL);
}

#define EDITOR "Landroid/content/SharedPreferences$Editor;"

static void put(JNIEnv *env, jobject editor, const char *key, jobject value) {
    call_obj(env, editor, "putString", "(" STR STR ")" EDITOR, jstr(env, key), value);
}

NATIVE(jobject, ui2_LoginFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = fragment_view(env, self, inflater, container, "fragment_login_sheets");
    const char *buttons[] = {"btn_login_task", "btn_login_otp", "btn_login_account", "btn_login_connection"};
    for (int i = 0; i < 4; i++) view_on_click(env, otp_sheet_view(env, self, buttons[i]), self);
    return root;
}

NATIVE(void, ui2_LoginFragment_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/Fragment");
}

static void show_sheet(JNIEnv *env, jobject self, const char *field, const char *type, const char *tag) {
    jobject sheet = get_obj(env, self, field, type);
    if (call_bool(env, sheet, "isAdded", "()Z")) return;
    call_void(env, sheet, "show", "(" FMGR STR ")V", call_obj(env, self, "getChildFragmentManager", "()" FMGR), jstr(env, tag));
}

NATIVE(void, ui2_LoginFragment_onClick)(JNIEnv *env, jobject self, jobject v) {
    jint id = call_int(env, v, "getId", "()I");
    if (id == res_id(env, "id", "btn_login_task")) {
        jstring username = field_text(env, self, "et_login_user"), password = field_text(env, self, "et_login_password");
        if (call_int(env, username, "length", "()I") == 0 || call_int(env, password, "length", "()I") == 0) {
            show_error(env, get_obj(env, self, "context", CTX), "required");
            return;
        }
        jobjectArray params = (*env)->NewObjectArray(env, 2, (*env)->FindClass(env, "java/lang/String"), username);
        (*env)->SetObjectArrayElement(env, params, 1, password);
        jobject task = new_obj(env, "com/garrinor/gtpl/ui2/LoginFragment$LoginTask", "(" FRAGMENT ")V", self);
        call_obj(env, task, "execute", "([" OBJ ")Landroid/os/AsyncTask;", params);
    } else if (id == res_id(env, "id", "btn_login_otp")) {
        show_sheet(env, self, "otpSheet", "Lcom/garrinor/gtpl/ui2/OtpBottomSheet;", "otp");
    } else if (id == res_id(env, "id", "btn_login_account")) {
        show_sheet(env, self, "loginSheet", "Lcom/garrinor/gtpl/login/LoginBottomSheet;", "account");
    } else if (id == res_id(env, "id", "btn_login_connection")) {
        show_sheet(env, self, "subscriptionSheet", "Lcom/garrinor/gtpl/screens/SubscriptionSheet;", "subscription");
    }
}

NATIVE(void, ui2_LoginFragment_00024LoginTask_onPreExecute)(JNIEnv *env, jobject self) {
    set_obj(env, self, "progressHud", HUD, show_hud(env, get_obj(env, get_obj(env, self, "this$0", FRAGMENT), "context", CTX)));
}

NATIVE(jobject, ui2_LoginFragment_00024LoginTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    jobject fragment = get_obj(env, self, "this$0", FRAGMENT);
    jobject body = new_obj(env, SOAP_OBJECT, "(" STR STR ")V", get_static_obj(env, APP_CONFIG, "serviceNamespace", STR), jstr(env, "Login"));
    const char *names[] = {"UserName", "Password"};
    for (int i = 0; i < 2; i++)
        call_obj(env, body, "addProperty", "(" STR OBJ ")L" SOAP_OBJECT ";", jstr(env, names[i]), (*env)->GetObjectArrayElement(env, params, i));
    jobject manager = new_obj(env, "com/garrinor/gtpl/network/NetworkManager", "(" CTX ")V", get_obj(env, fragment, "context", CTX));
    return call_obj(env, manager, "requestRows", "(" STR "L" SOAP_OBJECT ";" STR ")L" SOAP_OBJECT ";", jstr(env, "Login"), body, jstr(env, "LoginTask"));
}

NATIVE(void, ui2_LoginFragment_00024LoginTask_onPostExecute)(JNIEnv *env, jobject self, jobject td) {
    jobject hud = get_obj(env, self, "progressHud", HUD);
    if (hud != NULL) dialog_dismiss(env, hud);
    jobject fragment = get_obj(env, self, "this$0", FRAGMENT);
    jobject activity = call_obj(env, fragment, "getActivity", "()Landroidx/fragment/app/FragmentActivity;");
    if (activity == NULL) return;
    if (td == NULL || call_int(env, td, "getPropertyCount", "()I") == 0) {
        show_error(env, activity, "login_failed");
        return;
    }
    jobject row = call_obj(env, td, "getProperty", "(I)" OBJ, 0);
    call_static_void(env, APP_CONFIG, "setCustomer", "(Lcom/garrinor/gtpl/model/Customer;)V",
                     new_obj(env, "com/garrinor/gtpl/model/Customer", "(L" SOAP_OBJECT ";)V", row));
    jobject username = call_obj(env, row, "getPropertyAsString", "(" STR ")" STR, jstr(env, "USER_NAME"));
    jobject password = field_text(env, fragment, "et_login_password");
    jobject session_id = call_obj(env, row, "getPropertyAsString", "(" STR ")" STR, jstr(env, "USER_SESSION"));
    jobject session = call_static_obj(env, APP_CONFIG, "getSession", "()Lcom/garrinor/gtpl/model/Session;");
    call_void(env, session, "setCredentials", "(" STR STR STR ")V", username, password, session_id);
    call_static_void(env, APP_CONFIG, "setLoggedIn", "(Z)V", JNI_TRUE);
    jobject prefs = call_obj(env, activity, "getSharedPreferences", "(" STR "I)Landroid/content/SharedPreferences;", jstr(env, "session"), 0);
    jobject editor = call_obj(env, prefs, "edit", "()" EDITOR);
    call_obj(env, editor, "putBoolean", "(" STR "Z)" EDITOR, jstr(env, "logged_in"), JNI_TRUE);
    put(env, editor, "username", username);
    put(env, editor, "password", password);
    put(env, editor, "session_id", session_id);
    call_void(env, editor, "apply", "()V");
    jobject intent = new_obj(env, "android/content/Intent", "(" CTX "Ljava/lang/Class;)V", activity,
                             (*env)->FindClass(env, "com/garrinor/gtpl/MainActivity"));
    call_void(env, activity, "startActivity", "(" INTENT ")V", intent);
    call_void(env, activity, "finish", "()V");
}
