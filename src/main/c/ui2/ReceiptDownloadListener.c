/* ReceiptDownloadListener: a receipt row's download icon. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ReceiptDownloadListener.h"
#include "com_garrinor_gtpl_ui2_ReceiptListFragment_ReceiptAdapter_ReceiptViewHolder.h"

NATIVE(void, ui2_ReceiptDownloadListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    Java_com_garrinor_gtpl_ui2_ReceiptListFragment_00024ReceiptAdapter_00024ReceiptViewHolder_onDownloadClick(env, NULL,
        get_obj(env, self, "holder", "Lcom/garrinor/gtpl/ui2/ReceiptListFragment$ReceiptAdapter$ReceiptViewHolder;"),
        get_obj(env, self, "fragment", "Lcom/garrinor/gtpl/ui2/ReceiptListFragment;"),
        get_obj(env, self, "adapter", "Lcom/garrinor/gtpl/ui2/ReceiptListFragment$ReceiptAdapter;"), view);
}
