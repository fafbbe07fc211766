/* BillListFragment: the account's bills (GetBills), each with its PDF. */
#include <stdio.h>
#include <stdlib.h>

#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_BillListFragment.h"
#include "com_garrinor_gtpl_ui2_BillListFragment_InvoiceLoadTask.h"
#include "com_garrinor_gtpl_ui2_BillListFragment_InvoiceAdapter.h"
#include "com_garrinor_gtpl_ui2_BillListFragment_InvoiceAdapter_InvoiceViewHolder.h"

#define FRAG "com/garrinor/gtpl/ui2/BillListFragment"
#define GRANTED 0
#define JFILE "Ljava/io/File;"

/* What tells a list of PDFs apart: this file's bills or ReceiptListFragment's payments. */
struct pdf_list {
    const char *fragment, *task, *adapter, *holder, *model, *operation, *tag, *folder, *items, *empty, *layout, *id;
};

static const struct pdf_list BILLS = {FRAG, FRAG "$InvoiceLoadTask", FRAG "$InvoiceAdapter", FRAG "$InvoiceAdapter$InvoiceViewHolder",
    "com/garrinor/gtpl/model/Bill", "GetBills", "bills", "Invoices", "invoices", "bills_empty", "item_bill", "invoiceId"};

/* "L<cls>;" or a constructor's signature built around it, into buf */
static const char *sig(char *buf, const char *format, const char *cls) {
    snprintf(buf, 160, format, cls);
    return buf;
}

static void error(JNIEnv *env, jobject context, const char *name) {
    error_dialog(env, context, res_string(env, context, name), NULL);
}

/* getString(R.string.<name>, arg); shared with other ui2 files */

void pdf_list_set_text(JNIEnv *env, jobject holder, const char *field, jobject value) {
    view_set_text(env, get_obj(env, holder, field, TEXTV), value);
}

static jobjectArray strings(JNIEnv *env, jsize count, jobject each) {
    return (*env)->NewObjectArray(env, count, (*env)->FindClass(env, "java/lang/String"), each);
}

static jobject host_context(JNIEnv *env, jobject fragment) {
    return get_obj(env, fragment, "hostContext", CTX);
}

#define STORAGE_REQUEST 201

static int storage_ready(JNIEnv *env, jobject fragment, jobject context) {
    jclass version = (*env)->FindClass(env, "android/os/Build$VERSION");
    jstring storage = jstr(env, "android.permission.WRITE_EXTERNAL_STORAGE");
    if ((*env)->GetStaticIntField(env, version, (*env)->GetStaticFieldID(env, version, "SDK_INT", "I")) >= 29
        || call_int(env, context, "checkCallingOrSelfPermission", "(" STR ")I", storage) == GRANTED) return 1;
    call_void(env, fragment, "requestPermissions", "([" STR "I)V", strings(env, 1, storage), STORAGE_REQUEST);
    return 0;
}

static jobject download_file(JNIEnv *env, jobject context, jstring url, jstring name) {
    jobject file = new_obj(env, "java/io/File", "(" JFILE STR ")V", call_obj(env, context, "getFilesDir", "()" JFILE), name);
    jobject in = call_obj(env, new_obj(env, "java/net/URL", "(" STR ")V", url), "openStream", "()Ljava/io/InputStream;");
    if (check_exception(env)) return url;
    jobject out = new_obj(env, "java/io/FileOutputStream", "(" JFILE ")V", file);
    jbyteArray buffer = (*env)->NewByteArray(env, 4096);
    for (jint n; (n = call_int(env, in, "read", "([B)I", buffer)) > 0;) call_void(env, out, "write", "([BII)V", buffer, 0, n);
    call_void(env, in, "close", "()V");
    call_void(env, out, "close", "()V");
    return check_exception(env) ? url : file;
}

static void open_pdf(JNIEnv *env, jobject context, jobject file) {
    jobject uri = call_static_obj(env, "androidx/core/content/FileProvider", "getUriForFile", "(" CTX STR JFILE ")Landroid/net/Uri;",
                                  context, jstr(env, "com.garrinor.gtpl.provider"), file);
    jobject intent = new_obj(env, "android/content/Intent", "(" STR ")V", jstr(env, "android.intent.action.VIEW"));
    call_obj(env, intent, "setDataAndType", "(Landroid/net/Uri;" STR ")" INTENT, uri, jstr(env, "application/pdf"));
    call_obj(env, intent, "addFlags", "(I)" INTENT, 1);
    call_void(env, context, "startActivity", "(" INTENT ")V", intent);
    if (check_exception(env)) error(env, context, "no_pdf_app");
}

static jobject task_fragment(JNIEnv *env, const struct pdf_list *list, jobject task) {
    char buf[160];
    return get_obj(env, task, "this$0", sig(buf, "L%s;", list->fragment));
}

static void run_task(JNIEnv *env, const struct pdf_list *list, jobject fragment, jobjectArray params) {
    char buf[160];
    call_obj(env, new_obj(env, list->task, sig(buf, "(L%s;)V", list->fragment), fragment), "execute", "([" OBJ ")Landroid/os/AsyncTask;", params);
}

/* The PDF of that id, downloaded as name (and then opened) by the list's task. */
static void download(JNIEnv *env, const struct pdf_list *list, jobject fragment, jstring id, jstring name) {
    char *number = cstr(env, id), url[256];
    snprintf(url, sizeof url, "https://selfcare.provider.example/%s/%s.pdf", list->folder, number);
    free(number);
    jobjectArray params = strings(env, 2, service_url(env, jstr(env, url)));
    (*env)->SetObjectArrayElement(env, params, 1, name);
    run_task(env, list, fragment, params);
}

jobject pdf_list_create(JNIEnv *env, const struct pdf_list *list, jobject self, jobject inflater, jobject container) {
    jobject root = inflate_layout(env, inflater, "fragment_bills", container);
    jobject context = call_obj(env, self, "getContext", "()" CTX);
    set_obj(env, self, "hostContext", CTX, context);
    set_obj(env, self, "rootView", VIEW, root);
    call_void(env, find_view(env, root, "bill_list"), "setLayoutManager", "(Landroidx/recyclerview/widget/RecyclerView$LayoutManager;)V",
              new_obj(env, "androidx/recyclerview/widget/LinearLayoutManager", "(" CTX ")V", context));
    run_task(env, list, self, strings(env, 0, NULL));
    return root;
}

void pdf_list_permission(JNIEnv *env, const struct pdf_list *list, jobject self, jintArray results) {
    jint first = GRANTED + 1;
    if ((*env)->GetArrayLength(env, results) > 0) (*env)->GetIntArrayRegion(env, results, 0, 1, &first);
    if (first == GRANTED) download(env, list, self, get_obj(env, self, "filterText", STR), get_obj(env, self, "searchQuery", STR));
    else error(env, host_context(env, self), "storage_denied");
}

void pdf_list_prepare(JNIEnv *env, const struct pdf_list *list, jobject self) {
    set_obj(env, self, "progressHud", HUD, show_hud(env, host_context(env, task_fragment(env, list, self))));
}

jobject pdf_list_load(JNIEnv *env, const struct pdf_list *list, jobject self, jobjectArray params) {
    jobject context = host_context(env, task_fragment(env, list, self));
    if ((*env)->GetArrayLength(env, params) > 0)
        return download_file(env, context, (*env)->GetObjectArrayElement(env, params, 0), (*env)->GetObjectArrayElement(env, params, 1));
    return soap_request(env, context, list->tag, 1, list->operation, "AcctNo",
                        call_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "getAccountNo", "()" STR), NULL, NULL);
}

void pdf_list_show(JNIEnv *env, const struct pdf_list *list, jobject self, jobject result) {
    jobject fragment = task_fragment(env, list, self);
    jobject context = host_context(env, fragment), root = get_obj(env, fragment, "rootView", VIEW);
    dialog_dismiss(env, get_obj(env, self, "progressHud", HUD));
    if (result != NULL && (*env)->IsInstanceOf(env, result, (*env)->FindClass(env, "java/io/File"))) {
        open_pdf(env, context, result);
        return;
    }
    if (result != NULL && (*env)->IsInstanceOf(env, result, (*env)->FindClass(env, "java/lang/String"))) {
        error(env, context, "download_failed");
        return;
    }
    jobject items = get_obj(env, self, list->items, ALIST);
    jint count = result ? call_int(env, result, "getPropertyCount", "()I") : 0;
    for (jint i = 0; i < count; i++)
        list_add(env, items, new_obj(env, list->model, "(L" SOAP_OBJECT ";)V", call_obj(env, result, "getProperty", "(I)" OBJ, i)));
    char buf[160];
    call_void(env, find_view(env, root, "bill_list"), "setAdapter", "(Landroidx/recyclerview/widget/RecyclerView$Adapter;)V",
              new_obj(env, list->adapter, sig(buf, "(L%s;" ALIST ")V", list->fragment), fragment, items));
    jobject empty = find_view(env, root, "bill_empty");
    view_set_text(env, empty, res_string(env, context, list->empty));
    call_void(env, empty, "setVisibility", "(I)V", count == 0 ? 0 : 8);
}

jobject pdf_list_holder(JNIEnv *env, const struct pdf_list *list, jobject self, jobject parent) {
    jobject inflater = call_static_obj(env, "android/view/LayoutInflater", "from", "(" CTX ")" INFLATER,
                                       call_obj(env, parent, "getContext", "()" CTX));
    jobject view = inflate_layout(env, inflater, list->layout, parent);
    char buf[160];
    return new_obj(env, list->holder, sig(buf, "(L%s;" VIEW ")V", list->adapter), self, view);
}

void pdf_list_click(JNIEnv *env, const struct pdf_list *list, jobject holder, jobject fragment, jobject adapter) {
    jint position = call_int(env, holder, "getAdapterPosition", "()I");
    if (position < 0) return;
    jstring id = get_obj(env, list_get(env, get_obj(env, adapter, "items", ALIST), position), list->id, STR);
    char *number = cstr(env, id), name[160];
    snprintf(name, sizeof name, "%s.pdf", number);
    free(number);
    set_obj(env, fragment, "filterText", STR, id);
    set_obj(env, fragment, "searchQuery", STR, jstr(env, name));
    if (storage_ready(env, fragment, host_context(env, fragment))) download(env, list, fragment, id, jstr(env, name));
}

NATIVE(jobject, ui2_BillListFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    return pdf_list_create(env, &BILLS, self, inflater, container);
}

NATIVE(void, ui2_BillListFragment_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/Fragment");
}

NATIVE(void, ui2_BillListFragment_onRequestPermissionsResult)(JNIEnv *env, jobject self, jint code, jobjectArray permissions, jintArray results) {
    pdf_list_permission(env, &BILLS, self, results);
}

NATIVE(void, ui2_BillListFragment_00024InvoiceLoadTask_onPreExecute)(JNIEnv *env, jobject self) {
    pdf_list_prepare(env, &BILLS, self);
}

NATIVE(jobject, ui2_BillListFragment_00024InvoiceLoadTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return pdf_list_load(env, &BILLS, self, params);
}

NATIVE(void, ui2_BillListFragment_00024InvoiceLoadTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    pdf_list_show(env, &BILLS, self, result);
}

NATIVE(jint, ui2_BillListFragment_00024InvoiceAdapter_getItemCount)(JNIEnv *env, jobject self) {
    return list_size(env, get_obj(env, self, "items", ALIST));
}

NATIVE(jobject, ui2_BillListFragment_00024InvoiceAdapter_onCreateViewHolder)(JNIEnv *env, jobject self, jobject parent, jint type) {
    return pdf_list_holder(env, &BILLS, self, parent);
}

NATIVE(void, ui2_BillListFragment_00024InvoiceAdapter_onBindViewHolder)(JNIEnv *env, jobject self, jobject holder, jint position) {
    jobject bill = list_get(env, get_obj(env, self, "items", ALIST), position);
    jobject context = call_obj(env, get_obj(env, holder, "itemView", VIEW), "getContext", "()" CTX);
    pdf_list_set_text(env, holder, "invoiceNumberView", get_obj(env, bill, "billNo", STR));
    pdf_list_set_text(env, holder, "planView", get_obj(env, bill, "packages", STR));
    pdf_list_set_text(env, holder, "dateView", get_obj(env, bill, "billDate", STR));
    pdf_list_set_text(env, holder, "amountView", res_format(env, context, "bill_amount", get_obj(env, bill, "amountDue", STR)));
}

NATIVE(void, ui2_BillListFragment_00024InvoiceAdapter_00024InvoiceViewHolder_onDownloadClick)(JNIEnv *env, jclass cls,
        jobject holder, jobject fragment, jobject adapter, jobject view) {
    pdf_list_click(env, &BILLS, holder, fragment, adapter);
}
