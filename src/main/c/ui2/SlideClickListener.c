/* SlideClickListener: a slide's Next / Done button. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_SlideClickListener.h"

#define SLIDES "com/garrinor/gtpl/ui2/SlidePagerFragment"

NATIVE(void, ui2_SlideClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, SLIDES "$SlidePagerAdapter", "onNextClick", "(L" SLIDES ";" VIEW ")V", get_obj(env, self, "fragment", "L" SLIDES ";"), view);
}
