/* DismissClickListener: OK of the ticket detail dialog (TicketsFragment.onDetailOkClick). */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_DismissClickListener.h"

NATIVE(void, ui2_DismissClickListener_onClick__Landroid_content_DialogInterface_2I)(JNIEnv *env, jobject self, jobject dialog, jint which) {
    call_static_void(env, "com/garrinor/gtpl/ui2/TicketsFragment", "onDetailOkClick", "(Landroid/content/DialogInterface;I)V", dialog, which);
}
