/* BannerClickListener: a banner opens its offer's slides. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_BannerClickListener.h"

NATIVE(void, ui2_BannerClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, "com/garrinor/gtpl/ui2/BannerFragment$BannerPagerAdapter", "u", "(Lcom/garrinor/gtpl/ui2/BannerFragment;" VIEW ")V",
                     get_obj(env, self, "fragment", "Lcom/garrinor/gtpl/ui2/BannerFragment;"), view);
}
