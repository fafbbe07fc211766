/* InvoiceDownloadListener: a bill row's download icon. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_InvoiceDownloadListener.h"
#include "com_garrinor_gtpl_ui2_BillListFragment_InvoiceAdapter_InvoiceViewHolder.h"

NATIVE(void, ui2_InvoiceDownloadListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    Java_com_garrinor_gtpl_ui2_BillListFragment_00024InvoiceAdapter_00024InvoiceViewHolder_onDownloadClick(env, NULL,
        get_obj(env, self, "holder", "Lcom/garrinor/gtpl/ui2/BillListFragment$InvoiceAdapter$InvoiceViewHolder;"),
        get_obj(env, self, "fragment", "Lcom/garrinor/gtpl/ui2/BillListFragment;"),
        get_obj(env, self, "adapter", "Lcom/garrinor/gtpl/ui2/BillListFragment$InvoiceAdapter;"), view);
}
