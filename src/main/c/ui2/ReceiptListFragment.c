/* ReceiptListFragment: the account's payments (GetPayments), each with its receipt PDF, which the ... */
#include <stdio.h>
#include <stdlib.h>

#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ReceiptListFragment.h"
#include "com_garrinor_gtpl_ui2_ReceiptListFragment_ReceiptLoadTask.h"
#include "com_garrinor_gtpl_ui2_ReceiptListFragment_ReceiptAdapter.h"
#include "com_garrinor_gtpl_ui2_ReceiptListFragment_ReceiptAdapter_ReceiptViewHolder.h"

#define FRAG "com/garrinor/gtpl/ui2/ReceiptListFragment"
#define TASK FRAG "$ReceiptLoadTask"
#define ADAPTER FRAG "$ReceiptAdapter"
#define HOLDER ADAPTER "$ReceiptViewHolder"
#define PAYMENT "com/garrinor/gtpl/model/Payment"
#define TEXT TEXTV
#define J2 "k/a/e/j_2"
#define GRANTED 0
#define STORAGE_REQUEST 201

static jstring text(JNIEnv *env, jobject context, const char *name, jobject arg) {
    if (arg == NULL) return call_obj(env, context, "getString", "(I)" STR, res_id(env, "string", name));
    jobjectArray args = (*env)->NewObjectArray(env, 1, (*env)->FindClass(env, "java/lang/Object"), arg);
    return call_obj(env, context, "getString", "(I[" OBJ ")" STR, res_id(env, "string", name), args);
}

static void error(JNIEnv *env, jobject context, const char *name) {
    error_dialog(env, context, text(env, context, name, NULL), NULL);
}

static void set_text(JNIEnv *env, jobject holder, const char *field, jobject value) {
    view_set_text(env, get_obj(env, holder, field, TEXT), value);
}

static void run_task(JNIEnv *env, jobject fragment, jobjectArray params) {
    call_obj(env, new_obj(env, TASK, "(L" FRAG ";)V", fragment), "execute", "([" OBJ ")Landroid/os/AsyncTask;", params);
}

NATIVE(jobject, ui2_ReceiptListFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = inflate_layout(env, inflater, "fragment_bills", container);
    jobject context = call_obj(env, self, "getContext", "()" CTX);
    set_obj(env, self, "hostContext", CTX, context);
    set_obj(env, self, "rootView", VIEW, root);
    call_void(env, find_view(env, root, "bill_list"), "setLayoutManager", "(Landroidx/recyclerview/widget/RecyclerView$LayoutManager;)V",
              new_obj(env, "androidx/recyclerview/widget/LinearLayoutManager", "(" CTX ")V", context));
    Java_com_garrinor_gtpl_ui2_ReceiptListFragment_d(env, self);
    return root;
}

NATIVE(void, ui2_ReceiptListFragment_d)(JNIEnv *env, jobject self) {
    run_task(env, self, (*env)->NewObjectArray(env, 0, (*env)->FindClass(env, "java/lang/String"), NULL));
}

NATIVE(void, ui2_ReceiptListFragment_l)(JNIEnv *env, jobject self, jstring id, jstring name) {
    char *payment = cstr(env, id), url[256];
    snprintf(url, sizeof url, "https://selfcare.provider.example/Receipts/%s.pdf", payment);
    free(payment);
    jobjectArray params = (*env)->NewObjectArray(env, 2, (*env)->FindClass(env, "java/lang/String"), NULL);
    (*env)->SetObjectArrayElement(env, params, 0, service_url(env, jstr(env, url)));
    (*env)->SetObjectArrayElement(env, params, 1, name);
    run_task(env, self, params);
}

NATIVE(void, ui2_ReceiptListFragment_onDestroyView)(JNIEnv *env, jobject self) {
    call_super_void(env, self, "androidx/fragment/app/Fragment", "onDestroyView", "()V");
    call_void(env, get_obj(env, self, "viewCache", "Ljava/util/Map;"), "clear", "()V");
}

NATIVE(void, ui2_ReceiptListFragment_onRequestPermissionsResult)(JNIEnv *env, jobject self, jint code,
                                                                                                 jobjectArray permissions, jintArray results) {
    jint first = GRANTED + 1;
    if ((*env)->GetArrayLength(env, results) > 0) (*env)->GetIntArrayRegion(env, results, 0, 1, &first);
    if (first == GRANTED) {
        Java_com_garrinor_gtpl_ui2_ReceiptListFragment_l(env, self, get_obj(env, self, "filterText", STR), get_obj(env, self, "searchQuery", STR));
    } else {
        error(env, get_obj(env, self, "hostContext", CTX), "storage_denied");
    }
}

NATIVE(void, ui2_ReceiptListFragment_00024ReceiptLoadTask_onPreExecute)(JNIEnv *env, jobject self) {
    jobject context = get_obj(env, get_obj(env, self, "this$0", "L" FRAG ";"), "hostContext", CTX);
    set_obj(env, self, "progressHud", HUD, show_hud(env, context));
}

NATIVE(jobject, ui2_ReceiptListFragment_00024ReceiptLoadTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    jobject context = get_obj(env, get_obj(env, self, "this$0", "L" FRAG ";"), "hostContext", CTX);
    if ((*env)->GetArrayLength(env, params) > 0) {
        return download_file(env, context, (*env)->GetObjectArrayElement(env, params, 0), (*env)->GetObjectArrayElement(env, params, 1));
    }
    jobject manager = new_obj(env, "com/garrinor/gtpl/network/NetworkManager", "(" CTX ")V", context);
    jobject body = new_obj(env, J2, "(" STR STR ")V", jstr(env, "http://tempuri.org/"), jstr(env, "GetPayments"));
    call_obj(env, body, "addProperty", "(" STR OBJ ")L" J2 ";", jstr(env, "AcctNo"),
             call_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "getAccountNo", "()" STR));
    return call_obj(env, manager, "m", "(" STR "L" J2 ";" STR ")L" J2 ";", jstr(env, "GetPayments"), body, jstr(env, "receipts"));
}

NATIVE(void, ui2_ReceiptListFragment_00024ReceiptLoadTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    jobject fragment = get_obj(env, self, "this$0", "L" FRAG ";");
    jobject context = get_obj(env, fragment, "hostContext", CTX), root = get_obj(env, fragment, "rootView", VIEW);
    dialog_dismiss(env, get_obj(env, self, "progressHud", HUD));
    if (result != NULL && (*env)->IsInstanceOf(env, result, (*env)->FindClass(env, "java/io/File"))) {
        open_pdf(env, context, result);
        return;
    }
    if (result != NULL && (*env)->IsInstanceOf(env, result, (*env)->FindClass(env, "java/lang/String"))) {
        error(env, context, "download_failed");
        return;
    }
    jobject receipts = get_obj(env, self, "receipts", ALIST);
    jint count = result ? call_int(env, result, "getPropertyCount", "()I") : 0;
    for (jint i = 0; i < count; i++) {
        jobject row = call_obj(env, result, "getProperty", "(I)" OBJ, i);
        list_add(env, receipts, new_obj(env, PAYMENT, "(L" J2 ";)V", row));
    }
    call_void(env, find_view(env, root, "bill_list"), "setAdapter", "(Landroidx/recyclerview/widget/RecyclerView$Adapter;)V",
              new_obj(env, ADAPTER, "(L" FRAG ";" ALIST ")V", fragment, receipts));
    jobject empty = find_view(env, root, "bill_empty");
    view_set_text(env, empty, text(env, context, "receipts_empty", NULL));
    call_void(env, empty, "setVisibility", "(I)V", count == 0 ? 0 : 8);
}

NATIVE(jint, ui2_ReceiptListFragment_00024ReceiptAdapter_getItemCount)(JNIEnv *env, jobject self) {
    return list_size(env, get_obj(env, self, "items", ALIST));
}

NATIVE(jobject, ui2_ReceiptListFragment_00024ReceiptAdapter_onCreateViewHolder)(JNIEnv *env, jobject self, jobject parent, jint type) {
    jobject inflater = call_static_obj(env, "android/view/LayoutInflater", "from", "(" CTX ")" INFLATER,
                                       call_obj(env, parent, "getContext", "()" CTX));
    jobject view = inflate_layout(env, inflater, "item_receipt", parent);
    return new_obj(env, HOLDER, "(L" ADAPTER ";" VIEW ")V", self, view);
}

NATIVE(void, ui2_ReceiptListFragment_00024ReceiptAdapter_onBindViewHolder)(JNIEnv *env, jobject self, jobject holder, jint position) {
    jobject payment = list_get(env, get_obj(env, self, "items", ALIST), position);
    jobject context = call_obj(env, get_obj(env, holder, "itemView", VIEW), "getContext", "()" CTX);
    set_text(env, holder, "invoiceNumberView", get_obj(env, payment, "receiptNumber", STR));
    set_text(env, holder, "planView", get_obj(env, payment, "paymentMode", STR));
    set_text(env, holder, "dateView", call_obj(env, payment, "a", "()" STR));
    set_text(env, holder, "amountView", text(env, context, "bill_amount", get_obj(env, payment, "amount", STR)));
    call_void(env, get_obj(env, holder, "invoiceImage", "Landroid/widget/ImageView;"), "setImageResource", "(I)V",
              res_id(env, "drawable", "ic_receipt"));
}

NATIVE(void, ui2_ReceiptListFragment_00024ReceiptAdapter_00024ReceiptViewHolder_g)(JNIEnv *env, jclass cls,
        jobject holder, jobject fragment, jobject adapter, jobject view) {
    jint position = call_int(env, holder, "getAdapterPosition", "()I");
    if (position < 0) return;
    jobject payment = list_get(env, get_obj(env, adapter, "items", ALIST), position);
    jstring id = get_obj(env, payment, "paymentId", STR);
    char *receipt = cstr(env, id), name[160];
    snprintf(name, sizeof name, "%s.pdf", receipt);
    free(receipt);
    set_obj(env, fragment, "filterText", STR, id);
    set_obj(env, fragment, "searchQuery", STR, jstr(env, name));
    if (storage_ready(env, fragment, get_obj(env, fragment, "hostContext", CTX))) {
        Java_com_garrinor_gtpl_ui2_ReceiptListFragment_l(env, fragment, id, jstr(env, name));
    }
}
