/* TicketRowClickListener: a ticket row or its map icon (TicketsFragment.TicketAdapter.onTicketClick). */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_TicketRowClickListener.h"

#define FRAG "Lcom/garrinor/gtpl/ui2/TicketsFragment;"
#define ADAPTER "com/garrinor/gtpl/ui2/TicketsFragment$TicketAdapter"

NATIVE(void, ui2_TicketRowClickListener_onClick)(JNIEnv *env, jobject self, jobject clicked) {
    call_static_void(env, ADAPTER, "onTicketClick", "(" FRAG "L" ADAPTER ";I" VIEW ")V", get_obj(env, self, "fragment", FRAG),
                     get_obj(env, self, "category", "L" ADAPTER ";"), get_int(env, self, "position"), clicked);
}
