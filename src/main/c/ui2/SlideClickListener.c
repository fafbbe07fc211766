/* SlideClickListener: a slide's Next / Done button. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_SlideClickListener.h"

NATIVE(void, ui2_SlideClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, "com/garrinor/gtpl/ui2/SlidePagerFragment$SlidePagerAdapter", "u", "(Lcom/garrinor/gtpl/ui2/SlidePagerFragment;" VIEW ")V",
                     get_obj(env, self, "fragment", "Lcom/garrinor/gtpl/ui2/SlidePagerFragment;"), view);
}
