/* InvoiceListCallback: InvoiceListFragment's subscriptions have come. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_InvoiceListCallback.h"

#define FRAG "com/garrinor/gtpl/ui2/InvoiceListFragment"

NATIVE(jobject, ui2_InvoiceListCallback_invoke)(JNIEnv *env, jobject self, jobject invoices) {
    jobject fragment = get_obj(env, self, "fragment", "L" FRAG ";");
    jobject root = get_obj(env, fragment, "rootView", VIEW);
    call_void(env, find_view(env, root, "bill_list"), "setAdapter", "(Landroidx/recyclerview/widget/RecyclerView$Adapter;)V",
              new_obj(env, FRAG "$InvoiceAdapter", "(L" FRAG ";" ALIST ")V", fragment, invoices));
    jobject empty = find_view(env, root, "bill_empty");
    view_set_text(env, empty, res_string(env, get_obj(env, fragment, "context", CTX), "subscriptions_empty"));
    call_void(env, empty, "setVisibility", "(I)V", list_size(env, invoices) == 0 ? 0 : 8);
    return kotlin_unit(env);
}
