/* ReceiptListFragment: the account's payments (GetPayments), each with its receipt PDF. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ReceiptListFragment.h"
#include "com_garrinor_gtpl_ui2_ReceiptListFragment_ReceiptLoadTask.h"
#include "com_garrinor_gtpl_ui2_ReceiptListFragment_ReceiptAdapter.h"
#include "com_garrinor_gtpl_ui2_ReceiptListFragment_ReceiptAdapter_ReceiptViewHolder.h"

#define FRAG "com/garrinor/gtpl/ui2/ReceiptListFragment"

/* The list of PDFs that BillListFragment.c runs for its bills and for these payments. */
struct pdf_list {
    const char *fragment, *task, *adapter, *holder, *model, *operation, *tag, *folder, *items, *empty, *layout, *id;
};
jobject pdf_list_create(JNIEnv *, const struct pdf_list *, jobject, jobject, jobject);
void pdf_list_permission(JNIEnv *, const struct pdf_list *, jobject, jintArray);
void pdf_list_prepare(JNIEnv *, const struct pdf_list *, jobject);
jobject pdf_list_load(JNIEnv *, const struct pdf_list *, jobject, jobjectArray);
void pdf_list_show(JNIEnv *, const struct pdf_list *, jobject, jobject);
jobject pdf_list_holder(JNIEnv *, const struct pdf_list *, jobject, jobject);
void pdf_list_click(JNIEnv *, const struct pdf_list *, jobject, jobject, jobject);
void pdf_list_set_text(JNIEnv *, jobject, const char *, jobject);

static const struct pdf_list RECEIPTS = {FRAG, FRAG "$ReceiptLoadTask", FRAG "$ReceiptAdapter", FRAG "$ReceiptAdapter$ReceiptViewHolder",
    "com/garrinor/gtpl/model/Payment", "GetPayments", "receipts", "Receipts", "receipts", "receipts_empty", "item_receipt", "paymentId"};

NATIVE(jobject, ui2_ReceiptListFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    return pdf_list_create(env, &RECEIPTS, self, inflater, container);
}

NATIVE(void, ui2_ReceiptListFragment_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/Fragment");
}

NATIVE(void, ui2_ReceiptListFragment_onRequestPermissionsResult)(JNIEnv *env, jobject self, jint code, jobjectArray permissions, jintArray results) {
    pdf_list_permission(env, &RECEIPTS, self, results);
}

NATIVE(void, ui2_ReceiptListFragment_00024ReceiptLoadTask_onPreExecute)(JNIEnv *env, jobject self) {
    pdf_list_prepare(env, &RECEIPTS, self);
}

NATIVE(jobject, ui2_ReceiptListFragment_00024ReceiptLoadTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return pdf_list_load(env, &RECEIPTS, self, params);
}

NATIVE(void, ui2_ReceiptListFragment_00024ReceiptLoadTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    pdf_list_show(env, &RECEIPTS, self, result);
}

NATIVE(jint, ui2_ReceiptListFragment_00024ReceiptAdapter_getItemCount)(JNIEnv *env, jobject self) {
    return list_size(env, get_obj(env, self, "items", ALIST));
}

NATIVE(jobject, ui2_ReceiptListFragment_00024ReceiptAdapter_onCreateViewHolder)(JNIEnv *env, jobject self, jobject parent, jint type) {
    return pdf_list_holder(env, &RECEIPTS, self, parent);
}

NATIVE(void, ui2_ReceiptListFragment_00024ReceiptAdapter_onBindViewHolder)(JNIEnv *env, jobject self, jobject holder, jint position) {
    jobject payment = list_get(env, get_obj(env, self, "items", ALIST), position);
    jobject context = call_obj(env, get_obj(env, holder, "itemView", VIEW), "getContext", "()" CTX);
    pdf_list_set_text(env, holder, "invoiceNumberView", get_obj(env, payment, "receiptNumber", STR));
    pdf_list_set_text(env, holder, "planView", get_obj(env, payment, "paymentMode", STR));
    pdf_list_set_text(env, holder, "dateView", call_obj(env, payment, "getFormattedDate", "()" STR));
    pdf_list_set_text(env, holder, "amountView", res_format(env, context, "bill_amount", get_obj(env, payment, "amount", STR)));
    call_void(env, get_obj(env, holder, "invoiceImage", "Landroid/widget/ImageView;"), "setImageResource", "(I)V",
              res_id(env, "drawable", "ic_receipt"));
}

NATIVE(void, ui2_ReceiptListFragment_00024ReceiptAdapter_00024ReceiptViewHolder_onDownloadClick)(JNIEnv *env, jclass cls,
        jobject holder, jobject fragment, jobject adapter, jobject view) {
    pdf_list_click(env, &RECEIPTS, holder, fragment, adapter);
}
