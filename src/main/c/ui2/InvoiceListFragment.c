/* InvoiceListFragment: the chosen account's subscriptions ("BB": its plans) or devices (cable TV). */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_InvoiceListFragment.h"
#include "com_garrinor_gtpl_ui2_InvoiceListFragment_InvoiceAdapter.h"
#include "com_garrinor_gtpl_ui2_InvoiceListFragment_InvoiceAdapter_InvoiceViewHolder.h"

#define FRAG "com/garrinor/gtpl/ui2/InvoiceListFragment"
#define ADAPTER FRAG "$InvoiceAdapter"
#define CLIENT "com/garrinor/gtpl/network/ApiClient"

void pdf_list_set_text(JNIEnv *env, jobject holder, const char *field, jobject value);

NATIVE(jobject, ui2_InvoiceListFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = inflate_layout(env, inflater, "fragment_bills", container);
    jobject context = call_obj(env, self, "getContext", "()" CTX);
    set_obj(env, self, "context", CTX, context);
    set_obj(env, self, "rootView", VIEW, root);
    jobject client = new_obj(env, CLIENT, "(" CTX ")V", context);
    set_obj(env, self, "invoiceDetails", "L" CLIENT ";", client);
    call_void(env, find_view(env, root, "bill_list"), "setLayoutManager", "(Landroidx/recyclerview/widget/RecyclerView$LayoutManager;)V",
              new_obj(env, "androidx/recyclerview/widget/LinearLayoutManager", "(" CTX ")V", context));
    char *type = cstr(env, call_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "getUserType", "()" STR));
    const char *task = type && strcmp(type, "BB") == 0 ? CLIENT "$AccountListTask" : CLIENT "$DeviceListTask";
    free(type);
    jobject callback = new_obj(env, "com/garrinor/gtpl/ui2/InvoiceListCallback", "(L" FRAG ";)V", self);
    task_execute(env, new_obj(env, task, "(L" CLIENT ";" F1 ")V", client, callback));
    return root;
}

NATIVE(void, ui2_InvoiceListFragment_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/Fragment");
}

NATIVE(jint, ui2_InvoiceListFragment_00024InvoiceAdapter_getItemCount)(JNIEnv *env, jobject self) {
    return list_size(env, get_obj(env, self, "invoices", ALIST));
}

NATIVE(jobject, ui2_InvoiceListFragment_00024InvoiceAdapter_onCreateViewHolder)(JNIEnv *env, jobject self, jobject parent, jint type) {
    jobject inflater = call_static_obj(env, "android/view/LayoutInflater", "from", "(" CTX ")" INFLATER,
                                       call_obj(env, parent, "getContext", "()" CTX));
    jobject view = inflate_layout(env, inflater, "item_bill", parent);
    return new_obj(env, ADAPTER "$InvoiceViewHolder", "(L" ADAPTER ";" VIEW ")V", self, view);
}

NATIVE(void, ui2_InvoiceListFragment_00024InvoiceAdapter_onBindViewHolder)(JNIEnv *env, jobject self, jobject holder, jint position) {
    jobject item = list_get(env, get_obj(env, self, "invoices", ALIST), position);
    jobject context = call_obj(env, get_obj(env, holder, "itemView", VIEW), "getContext", "()" CTX);
    pdf_list_set_text(env, holder, "invoiceNumberView", get_obj(env, item, "contractId", STR));
    pdf_list_set_text(env, holder, "planView", get_obj(env, item, "packageName", STR));
    pdf_list_set_text(env, holder, "dateView",
                      res_format2(env, context, "bill_period", get_obj(env, item, "startDate", STR), get_obj(env, item, "endDate", STR)));
    pdf_list_set_text(env, holder, "amountView", res_format(env, context, "bill_amount", get_obj(env, item, "price", STR)));
}

NATIVE(void, ui2_InvoiceListFragment_00024InvoiceAdapter_00024InvoiceViewHolder_onDownloadClick)(JNIEnv *env, jclass cls,
        jobject holder, jobject fragment, jobject adapter, jobject view) {
    jint position = call_int(env, holder, "getAdapterPosition", "()I");
    if (position < 0) return;
    jobject item = list_get(env, get_obj(env, adapter, "invoices", ALIST), position);
    char *number = cstr(env, get_obj(env, item, "contractId", STR)), url[256];
    snprintf(url, sizeof url, "https://selfcare.provider.example/Contracts/%s.pdf", number);
    free(number);
    jobject uri = call_static_obj(env, "android/net/Uri", "parse", "(" STR ")Landroid/net/Uri;", service_url(env, jstr(env, url)));
    jobject intent = new_obj(env, "android/content/Intent", "(" STR ")V", jstr(env, "android.intent.action.VIEW"));
    call_obj(env, intent, "setDataAndType", "(Landroid/net/Uri;" STR ")" INTENT, uri, jstr(env, "application/pdf"));
    jobject chooser = call_static_obj(env, "android/content/Intent", "createChooser", "(" INTENT CHARS ")" INTENT, intent,
                                      get_obj(env, item, "packageName", STR));
    call_void(env, get_obj(env, fragment, "context", CTX), "startActivity", "(" INTENT ")V", chooser);
}
