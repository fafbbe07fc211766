/* BannerClickListener: a banner opens its offer's slides. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_BannerClickListener.h"

#define BANNERS "com/garrinor/gtpl/ui2/BannerFragment"

NATIVE(void, ui2_BannerClickListener_onClick)(JNIEnv *env, jobject self, jobject view) {
    call_static_void(env, BANNERS "$BannerPagerAdapter", "onBannerClick", "(L" BANNERS ";" VIEW ")V", get_obj(env, self, "fragment", "L" BANNERS ";"), view);
}
