/* HistoryFragment: the account's ticket history, its closed tickets (HistoryLoadTask: MSO ... */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_HistoryFragment.h"
#include "com_garrinor_gtpl_ui2_HistoryFragment_HistoryLoadTask.h"
#include "com_garrinor_gtpl_ui2_HistoryFragment_HistoryDeleteTask.h"

#define UI2 "com/garrinor/gtpl/ui2/"
#define FRAG "L" UI2 "HistoryFragment;"
#define VISIBLE 0
#define GONE 8

jstring support_get(JNIEnv *env, const char *op, int count, const char **names, jstring *values);
void task_start(JNIEnv *env, jobject task, const char *fragment);
jobject task_work(JNIEnv *env, jobject task, const char *sig);
void task_done(JNIEnv *env, jobject task, const char *next, const char *sig, jobject result);

static jobject context_of(JNIEnv *env, jobject fragment) {
    return get_obj(env, fragment, "context", CTX);
}

static jobject view(JNIEnv *env, jobject fragment, const char *name) {
    return find_view(env, get_obj(env, fragment, "rootView", VIEW), name);
}

static jstring string(JNIEnv *env, jobject fragment, const char *name) {
    return res_string(env, context_of(env, fragment), name);
}

static void run(JNIEnv *env, jobject fragment, const char *task) {
    task_execute(env, new_obj(env, task, "(" FRAG ")V", fragment));
}

static jstring account_call(JNIEnv *env, const char *op) {
    const char *names[] = {"AcctNo"};
    jstring values[] = {call_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "getAccountNo", "()" STR)};
    return support_get(env, op, 1, names, values);
}

static jstring opt(JNIEnv *env, jobject row, const char *key) {
    return call_obj(env, row, "optString", "(" STR ")" STR, jstr(env, key));
}

static void put(JNIEnv *env, jobject item, const char *key, jobject value) {
    call_obj(env, item, "put", "(" OBJ OBJ ")" OBJ, jstr(env, key), value);
}

static void set_visible(JNIEnv *env, jobject fragment, const char *name, int visible) {
    call_void(env, view(env, fragment, name), "setVisibility", "(I)V", visible ? VISIBLE : GONE);
}

NATIVE(jobject, ui2_HistoryFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = fragment_view(env, self, inflater, container, "fragment_history");
    view_on_click(env, find_view(env, root, "btn_clear"), new_obj(env, UI2 "HistoryClickListener", "(" FRAG ")V", self));
    run(env, self, UI2 "HistoryFragment$HistoryLoadTask");
    return root;
}

NATIVE(void, ui2_HistoryFragment_onClearClick)(JNIEnv *env, jclass cls, jobject fragment, jobject clicked) {
    confirm_dialog(env, context_of(env, fragment), string(env, fragment, "history_clear_title"), string(env, fragment, "history_clear_question"),
                   "history_clear", "history_cancel", new_obj(env, UI2 "HistoryDialogListener", "(" FRAG ")V", fragment), NULL);
}

NATIVE(void, ui2_HistoryFragment_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/Fragment");
}

NATIVE(void, ui2_HistoryFragment_00024HistoryLoadTask_onPreExecute)(JNIEnv *env, jobject self) {
    task_start(env, self, FRAG);
}

NATIVE(jobject, ui2_HistoryFragment_00024HistoryLoadTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return task_work(env, self, "([" STR ")" STR);
}

NATIVE(jstring, ui2_HistoryFragment_00024HistoryLoadTask_request)(JNIEnv *env, jobject self, jobjectArray params) {
    return account_call(env, "GetTicketHistory");
}

NATIVE(void, ui2_HistoryFragment_00024HistoryLoadTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    task_done(env, self, "onResult", "(" STR ")V", result);
}

NATIVE(void, ui2_HistoryFragment_00024HistoryLoadTask_onResult)(JNIEnv *env, jobject self, jstring result) {
    jobject fragment = get_obj(env, self, "this$0", FRAG), context = context_of(env, fragment);
    jobject items = get_obj(env, self, "historyItems", ALIST);
    if (error_message(env, result) != NULL) {
        error_dialog(env, context, error_message(env, result), NULL);
        return;
    }
    jobject rows = new_obj(env, "org/json/JSONArray", "(" STR ")V", result);
    jint count = check_exception(env) ? 0 : call_int(env, rows, "length", "()I");
    for (jint i = 0; i < count; i++) {
        jobject row = call_obj(env, rows, "getJSONObject", "(I)" JSON, i);
        jobject item = new_obj(env, "java/util/HashMap", "()V");
        put(env, item, "title", res_format2(env, context, "history_row", opt(env, row, "TICKET_NO"), opt(env, row, "CATEGORY")));
        put(env, item, "date", opt(env, row, "TICKET_DATE"));
        put(env, item, "type", opt(env, row, "COMMENTS"));
        list_add(env, items, item);
    }
    set_bool(env, self, "succeeded", JNI_TRUE);
    jobjectArray from = (*env)->NewObjectArray(env, 3, (*env)->FindClass(env, "java/lang/String"), NULL);
    jintArray to = (*env)->NewIntArray(env, 3);
    const char *keys[] = {"title", "date", "type"};
    jint ids[3];
    for (int i = 0; i < 3; i++) {
        (*env)->SetObjectArrayElement(env, from, i, jstr(env, keys[i]));
        ids[i] = res_id(env, "id", keys[i]);
    }
    (*env)->SetIntArrayRegion(env, to, 0, 3, ids);
    jobject adapter = new_obj(env, "android/widget/SimpleAdapter", "(" CTX "Ljava/util/List;I[" STR "[I)V", context, items,
                              res_id(env, "layout", "item_history"), from, to);
    call_void(env, view(env, fragment, "lv_history"), "setAdapter", "(Landroid/widget/ListAdapter;)V", adapter);
    set_visible(env, fragment, "tv_empty", count == 0);
    set_visible(env, fragment, "btn_clear", count != 0);
}

NATIVE(void, ui2_HistoryFragment_00024HistoryDeleteTask_onConfirmClick)(JNIEnv *env, jclass cls, jobject fragment, jobject alert) {
    call_void(env, alert, "dismissWithAnimation", "()V");
    run(env, fragment, UI2 "HistoryFragment$HistoryDeleteTask");
}

NATIVE(void, ui2_HistoryFragment_00024HistoryDeleteTask_onPreExecute)(JNIEnv *env, jobject self) {
    task_start(env, self, FRAG);
}

NATIVE(jobject, ui2_HistoryFragment_00024HistoryDeleteTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return task_work(env, self, "([" STR ")" STR);
}

NATIVE(jstring, ui2_HistoryFragment_00024HistoryDeleteTask_request)(JNIEnv *env, jobject self, jobjectArray params) {
    return account_call(env, "DeleteTicketHistory");
}

NATIVE(void, ui2_HistoryFragment_00024HistoryDeleteTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    task_done(env, self, "onResult", "(" STR ")V", result);
}

NATIVE(void, ui2_HistoryFragment_00024HistoryDeleteTask_onResult)(JNIEnv *env, jobject self, jstring result) {
    jobject fragment = get_obj(env, self, "this$0", FRAG);
    if (error_message(env, result) != NULL) {
        error_dialog(env, context_of(env, fragment), error_message(env, result), NULL);
        return;
    }
    set_bool(env, self, "confirmed", JNI_TRUE);
    success_dialog(env, context_of(env, fragment), string(env, fragment, "history_cleared"), NULL);
    run(env, fragment, UI2 "HistoryFragment$HistoryLoadTask");
}
