/* MovieClickListener: a film's card in the Movies tab opens its showings. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_MovieClickListener.h"

NATIVE(void, ui2_MovieClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, "com/garrinor/gtpl/ui2/MovieGridFragment$GridAdapter", "onItemClick",
                     "(Lcom/garrinor/gtpl/ui2/MovieGridFragment;Lcom/garrinor/gtpl/ui2/MovieGridFragment$GridAdapter;I" VIEW ")V",
                     get_obj(env, self, "owner", "Lcom/garrinor/gtpl/ui2/MovieGridFragment;"),
                     get_obj(env, self, "item", "Lcom/garrinor/gtpl/ui2/MovieGridFragment$GridAdapter;"), get_int(env, self, "position"), view);
}
