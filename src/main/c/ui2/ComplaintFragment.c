/* ComplaintFragment: a complaint of the account. */
#include <stdlib.h>
#include <string.h>

#include "../jni_util.h"

#define UI2 "com/garrinor/gtpl/ui2/"
#define FRAG "L" UI2 "ComplaintFragment;"
#define TASK(name) UI2 "ComplaintFragment$" name
#define APP_CONFIG "com/garrinor/gtpl/utils/AppConfig"
#define DIALOG "cn/pedant/SweetAlert/SweetAlertDialog"
#define SELECT_SIG "(Landroid/widget/AdapterView$OnItemSelectedListener;)V"
#define VISIBLE 0
#define GONE 8

static void append(JNIEnv *env, jobject builder, jobject text) {
    call_obj(env, builder, "append", "(" STR ")Ljava/lang/StringBuilder;", text);
}

jobject ui2_read_text(JNIEnv *env, jobject address);

jstring support_get(JNIEnv *env, const char *op, int count, const char **names, jstring *values) {
    jobject url = new_obj(env, "java/lang/StringBuilder", "(" STR ")V", get_static_obj(env, APP_CONFIG, "msoUrl", STR));
    append(env, url, jstr(env, "support/"));
    append(env, url, jstr(env, op));
    for (int i = 0; i < count; i++) {
        append(env, url, jstr(env, i == 0 ? "?" : "&"));
        append(env, url, jstr(env, names[i]));
        append(env, url, jstr(env, "="));
        append(env, url, call_static_obj(env, "java/net/URLEncoder", "encode", "(" STR STR ")" STR, values[i] ? values[i] : jstr(env, ""),
                                         jstr(env, "UTF-8")));
    }
    jobject text = ui2_read_text(env, call_obj(env, url, "toString", "()" STR));
    return text ? text : jstr(env, "ERROR: The service cannot be reached");
}

static jobject view(JNIEnv *env, jobject fragment, const char *name) {
    return find_view(env, get_obj(env, fragment, "rootView", VIEW), name);
}

static jobject context_of(JNIEnv *env, jobject fragment) {
    return get_obj(env, fragment, "cont", CTX);
}

static jstring string(JNIEnv *env, jobject fragment, const char *name) {
    return res_string(env, context_of(env, fragment), name);
}

static jobject outer(JNIEnv *env, jobject task) {
    return get_obj(env, task, "this$0", FRAG);
}

static void set_visible(JNIEnv *env, jobject fragment, const char *name, int visible) {
    call_void(env, view(env, fragment, name), "setVisibility", "(I)V", visible ? VISIBLE : GONE);
}

static void show_progress(JNIEnv *env, jobject task) {
    set_obj(env, task, "progressDialog", HUD, show_hud(env, context_of(env, outer(env, task))));
}

static jobject work(JNIEnv *env, jobject task, jobjectArray params) {
    return call_obj(env, task, "request", "([" STR ")" STR, params);
}

static void finish(JNIEnv *env, jobject task, const char *next, jobject result) {
    jobject progress = get_obj(env, task, "progressDialog", HUD);
    if (progress != NULL) dialog_dismiss(env, progress);
    call_void(env, task, next, "(" STR ")V", result);
}

static jstring ask(JNIEnv *env, const char *op, const char *name, jstring value) {
    const char *names[] = {name};
    return support_get(env, op, 1, names, &value);
}

static void put(JNIEnv *env, jobject map, const char *key, jobject value) {
    call_obj(env, map, "put", "(" OBJ OBJ ")" OBJ, jstr(env, key), value);
}

static void put_row(JNIEnv *env, jobject map, const char *key, jobject row, const char *json_key) {
    put(env, map, key, call_obj(env, row, "optString", "(" STR ")" STR, jstr(env, json_key)));
}

static void add_placeholder(JNIEnv *env, jobject fragment, jobject items, const char *label) {
    jstring name = string(env, fragment, label);
    jobject map = new_obj(env, "java/util/HashMap", "()V");
    put(env, map, "name", name);
    put(env, map, "code", jstr(env, "-1"));
    list_add(env, items, map);
}

static int add_rows(JNIEnv *env, jobject items, jstring reply, const char *extra, const char *extra_key) {
    if (error_message(env, reply) != NULL) return 0;
    jobject rows = new_obj(env, "org/json/JSONArray", "(" STR ")V", reply);
    if (check_exception(env)) return 0;
    jint count = call_int(env, rows, "length", "()I");
    for (jint i = 0; i < count; i++) {
        jobject row = call_obj(env, rows, "getJSONObject", "(I)" JSON, i);
        jobject map = new_obj(env, "java/util/HashMap", "()V");
        put_row(env, map, "name", row, "NAME");
        put_row(env, map, "code", row, "CODE");
        if (extra != NULL) put_row(env, map, extra, row, extra_key);
        list_add(env, items, map);
        (*env)->DeleteLocalRef(env, row);
        (*env)->DeleteLocalRef(env, map);
    }
    return 1;
}

static void set_items(JNIEnv *env, jobject fragment, const char *spinner, jobject items) {
    jobject adapter = new_obj(env, "com/garrinor/gtpl/adapter/MapSpinnerAdapter", "(" CTX ALIST STR "I)V", context_of(env, fragment), items,
                              jstr(env, "name"), res_id(env, "layout", "spn_item_dark"));
    call_void(env, view(env, fragment, spinner), "setAdapter", "(Landroid/widget/SpinnerAdapter;)V", adapter);
}

static void placeholder(JNIEnv *env, jobject fragment, const char *spinner, const char *label) {
    jobject items = new_obj(env, "java/util/ArrayList", "()V");
    add_placeholder(env, fragment, items, label);
    set_items(env, fragment, spinner, items);
}

static jobjectArray strings(JNIEnv *env, int count, jobject first) {
    return (*env)->NewObjectArray(env, count, (*env)->FindClass(env, "java/lang/String"), first);
}

static void run(JNIEnv *env, jobject task, jobjectArray params) {
    call_obj(env, task, "execute", "([" OBJ ")Landroid/os/AsyncTask;", params);
}

static int is(JNIEnv *env, jstring value, const char *text) {
    char *c = cstr(env, value);
    int same = c != NULL && strcmp(c, text) == 0;
    free(c);
    return same;
}

static void set_field(JNIEnv *env, jobject fragment, const char *name, jobject value) {
    set_obj(env, fragment, name, STR, value ? value : jstr(env, ""));
}

NATIVE(jobject, ui2_ComplaintFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = inflate_layout(env, inflater, "fragment_complaint", container);
    set_obj(env, self, "cont", CTX, call_obj(env, self, "requireContext", "()" CTX));
    set_obj(env, self, "rootView", VIEW, root);
    jobject nothing = new_obj(env, UI2 "SpinnerNothingSelectedListener", "(" FRAG ")V", self);
    placeholder(env, self, "spn_cat", "complaint_select_category");
    placeholder(env, self, "spn_sub_cat", "complaint_select_subcategory");
    placeholder(env, self, "spn_complaint", "complaint_select_complaint");
    call_void(env, view(env, self, "spn_cat"), "setOnItemSelectedListener", SELECT_SIG, nothing);
    call_void(env, view(env, self, "spn_complaint"), "setOnItemSelectedListener", SELECT_SIG, nothing);
    jobject click = new_obj(env, UI2 "ComplaintButtonListener", "(" FRAG ")V", self);
    view_on_click(env, view(env, self, "save_tkt"), click);
    view_on_click(env, view(env, self, "btn_proceed"), click);
    run(env, new_obj(env, TASK("ProgressAlertTask"), "(" FRAG "Z)V", self, JNI_TRUE), strings(env, 0, NULL));
    return root;
}

NATIVE(void, ui2_ComplaintFragment_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/Fragment");
}

NATIVE(void, ui2_ComplaintFragment_onButtonClick)(JNIEnv *env, jclass cls, jobject fragment, jobject clicked) {
    if (call_int(env, clicked, "getId", "()I") == res_id(env, "id", "btn_proceed")) {
        set_visible(env, fragment, "scrollLayout", 0);
        set_visible(env, fragment, "save_tkt", 1);
        return;
    }
    jstring sub = get_obj(env, fragment, "subCategoryCode", STR);
    jstring complaint = get_obj(env, fragment, "complaintCode", STR);
    if (is(env, get_obj(env, fragment, "categoryName", STR), "") || is(env, sub, "") || is(env, sub, "-1") || is(env, complaint, "")) {
        error_dialog(env, context_of(env, fragment), string(env, fragment, "complaint_choose"), NULL);
        return;
    }
    jobject remarks = call_obj(env, call_obj(env, view(env, fragment, "et_remarks"), "getText", "()Landroid/text/Editable;"), "toString", "()" STR);
    set_field(env, fragment, "remarks", call_obj(env, remarks, "trim", "()" STR));
    run(env, new_obj(env, TASK("SubmitComplaintTask"), "(" FRAG ")V", fragment), strings(env, 0, NULL));
}

NATIVE(void, ui2_ComplaintFragment_onSuccessOkClick)(JNIEnv *env, jclass cls, jobject fragment, jobject dialog) {
    call_void(env, dialog, "dismissWithAnimation", "()V");
    view_set_text(env, view(env, fragment, "et_remarks"), jstr(env, ""));
    call_void(env, view(env, fragment, "spn_cat"), "setSelection", "(I)V", 0);
}

NATIVE(void, ui2_ComplaintFragment_00024ProgressAlertTask_onPreExecute)(JNIEnv *env, jobject self) {
    if (get_bool(env, self, "showDialog")) show_progress(env, self);
}

NATIVE(jobject, ui2_ComplaintFragment_00024ProgressAlertTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return work(env, self, params);
}

NATIVE(jstring, ui2_ComplaintFragment_00024ProgressAlertTask_request)(JNIEnv *env, jobject self, jobjectArray params) {
    return ask(env, "GetComplaintCategories", "UserType", call_static_obj(env, APP_CONFIG, "getUserType", "()" STR));
}

NATIVE(void, ui2_ComplaintFragment_00024ProgressAlertTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    finish(env, self, "onResult", result);
}

NATIVE(void, ui2_ComplaintFragment_00024ProgressAlertTask_onResult)(JNIEnv *env, jobject self, jstring result) {
    jobject fragment = outer(env, self);
    jobject items = new_obj(env, "java/util/ArrayList", "()V");
    add_placeholder(env, fragment, items, "complaint_select_category");
    if (!add_rows(env, items, result, "type", "TYPE")) {
        error_dialog(env, context_of(env, fragment), error_message(env, result), NULL);
        return;
    }
    set_items(env, fragment, "spn_cat", items);
}

NATIVE(void, ui2_ComplaintFragment_00024LoadSubcategoriesTask_onPreExecute)(JNIEnv *env, jobject self) {
    show_progress(env, self);
}

NATIVE(jobject, ui2_ComplaintFragment_00024LoadSubcategoriesTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return work(env, self, params);
}

NATIVE(jstring, ui2_ComplaintFragment_00024LoadSubcategoriesTask_request)(JNIEnv *env, jobject self, jobjectArray params) {
    return ask(env, "GetSubCategories", "CategoryCode", (*env)->GetObjectArrayElement(env, params, 0));
}

NATIVE(void, ui2_ComplaintFragment_00024LoadSubcategoriesTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    finish(env, self, "onResult", result);
}

NATIVE(void, ui2_ComplaintFragment_00024LoadSubcategoriesTask_onResult)(JNIEnv *env, jobject self, jstring result) {
    jobject fragment = outer(env, self);
    jobject items = get_obj(env, self, "items", ALIST);
    if (!add_rows(env, items, result, "type_code", "TYPE_CODE")) {
        set_bool(env, self, "cancelled", JNI_TRUE);
        error_dialog(env, context_of(env, fragment), error_message(env, result), NULL);
        return;
    }
    set_items(env, fragment, "spn_sub_cat", items);
    call_void(env, view(env, fragment, "spn_sub_cat"), "setOnItemSelectedListener", SELECT_SIG,
              new_obj(env, UI2 "SubCategorySelectListener", "(" FRAG ")V", fragment));
}

NATIVE(void, ui2_ComplaintFragment_00024LoadTypesTask_onPreExecute)(JNIEnv *env, jobject self) {
    show_progress(env, self);
}

NATIVE(jobject, ui2_ComplaintFragment_00024LoadTypesTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return work(env, self, params);
}

NATIVE(jstring, ui2_ComplaintFragment_00024LoadTypesTask_request)(JNIEnv *env, jobject self, jobjectArray params) {
    return ask(env, "GetComplaintType", "SubCategoryCode", get_obj(env, outer(env, self), "subCategoryCode", STR));
}

NATIVE(void, ui2_ComplaintFragment_00024LoadTypesTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    finish(env, self, "onResult", result);
}

NATIVE(void, ui2_ComplaintFragment_00024LoadTypesTask_onResult)(JNIEnv *env, jobject self, jstring result) {
    jobject fragment = outer(env, self);
    if (error_message(env, result) != NULL) {
        set_bool(env, self, "cancelled", JNI_TRUE);
        return;
    }
    set_field(env, fragment, "complaintType", result);
    view_set_text(env, view(env, fragment, "tv_type"), result);
}

NATIVE(void, ui2_ComplaintFragment_00024LoadComplaintsTask_onPreExecute)(JNIEnv *env, jobject self) {
    show_progress(env, self);
}

NATIVE(jobject, ui2_ComplaintFragment_00024LoadComplaintsTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return work(env, self, params);
}

NATIVE(jstring, ui2_ComplaintFragment_00024LoadComplaintsTask_request)(JNIEnv *env, jobject self, jobjectArray params) {
    return ask(env, "GetComplaints", "SubCategoryCode", get_obj(env, outer(env, self), "subCategoryCode", STR));
}

NATIVE(void, ui2_ComplaintFragment_00024LoadComplaintsTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    finish(env, self, "onResult", result);
}

NATIVE(void, ui2_ComplaintFragment_00024LoadComplaintsTask_onResult)(JNIEnv *env, jobject self, jstring result) {
    jobject fragment = outer(env, self);
    jobject items = get_obj(env, self, "items", ALIST);
    add_placeholder(env, fragment, items, "complaint_select_complaint");
    if (!add_rows(env, items, result, NULL, NULL)) {
        set_bool(env, self, "cancelled", JNI_TRUE);
        return;
    }
    set_items(env, fragment, "spn_complaint", items);
}

NATIVE(void, ui2_ComplaintFragment_00024SubmitComplaintTask_onPreExecute)(JNIEnv *env, jobject self) {
    show_progress(env, self);
}

NATIVE(jobject, ui2_ComplaintFragment_00024SubmitComplaintTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return work(env, self, params);
}

NATIVE(jstring, ui2_ComplaintFragment_00024SubmitComplaintTask_request)(JNIEnv *env, jobject self, jobjectArray params) {
    jobject fragment = outer(env, self);
    const char *names[] = {"AcctNo", "Category", "SubCategoryCode", "ComplaintCode", "ComplaintType", "Remarks"};
    const char *fields[] = {"categoryName", "subCategoryCode", "complaintCode", "complaintType", "remarks"};
    jstring values[6] = {call_static_obj(env, APP_CONFIG, "getAccountNo", "()" STR)};
    for (int i = 0; i < 5; i++) values[i + 1] = get_obj(env, fragment, fields[i], STR);
    return support_get(env, "SaveComplaint", 6, names, values);
}

NATIVE(void, ui2_ComplaintFragment_00024SubmitComplaintTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    finish(env, self, "onResult", result);
}

NATIVE(void, ui2_ComplaintFragment_00024SubmitComplaintTask_onResult)(JNIEnv *env, jobject self, jstring result) {
    jobject fragment = outer(env, self);
    jstring refusal = error_message(env, result);
    if (refusal != NULL) {
        set_obj(env, self, "message", STR, refusal);
        error_dialog(env, context_of(env, fragment), refusal, NULL);
        return;
    }
    jobject context = context_of(env, fragment);
    jstring message = res_format(env, context, "complaint_saved", result);
    set_obj(env, self, "message", STR, message);
    const char *text = "(" STR ")L" DIALOG ";";
    jobject dialog = new_obj(env, DIALOG, "(" CTX "I)V", context, 2);
    call_obj(env, dialog, "setTitleText", text, string(env, fragment, "menu_complaint"));
    call_obj(env, dialog, "setContentText", text, message);
    call_obj(env, dialog, "setConfirmText", text, string(env, fragment, "ok"));
    call_obj(env, dialog, "setConfirmClickListener", "(L" DIALOG "$OnSweetClickListener;)L" DIALOG ";",
             new_obj(env, UI2 "ComplaintDialogListener", "(" FRAG ")V", fragment));
    call_void(env, dialog, "setCancelable", "(Z)V", JNI_FALSE);
    call_void(env, dialog, "show", "()V");
}

void complaint_item_selected(JNIEnv *env, jobject fragment, jobject parent, jint position) {
    jobject chosen = call_obj(env, call_obj(env, parent, "getAdapter", "()Landroid/widget/Adapter;"), "getItem", "(I)" OBJ, position);
    const char *get = "(" OBJ ")" OBJ;
    jstring code = call_obj(env, chosen, "get", get, jstr(env, "code"));
    int none = is(env, code, "-1");
    if (call_int(env, parent, "getId", "()I") == res_id(env, "id", "spn_complaint")) {
        set_field(env, fragment, "complaintCode", none ? NULL : code);
        return;
    }
    set_field(env, fragment, "categoryName", none ? NULL : call_obj(env, chosen, "get", get, jstr(env, "name")));
    set_field(env, fragment, "categoryType", none ? NULL : call_obj(env, chosen, "get", get, jstr(env, "type")));
    set_field(env, fragment, "subCategoryCode", NULL);
    set_field(env, fragment, "complaintType", NULL);
    set_field(env, fragment, "complaintCode", NULL);
    view_set_text(env, view(env, fragment, "tv_type"), jstr(env, ""));
    int technical = is(env, get_obj(env, fragment, "categoryType", STR), "TECHNICAL_COMPLAINT");
    set_visible(env, fragment, "scrollLayout", technical);
    set_visible(env, fragment, "save_tkt", !technical);
    placeholder(env, fragment, "spn_complaint", "complaint_select_complaint");
    call_void(env, view(env, fragment, "spn_sub_cat"), "setOnItemSelectedListener", SELECT_SIG, NULL);
    if (none) {
        placeholder(env, fragment, "spn_sub_cat", "complaint_select_subcategory");
        return;
    }
    run(env, new_obj(env, TASK("LoadSubcategoriesTask"), "(" FRAG ")V", fragment), strings(env, 1, code));
}
