/* ViewPagerPageTransformer: pages fade and shrink a little as they slide away from the centre. */
#include <math.h>

#include "../jni_util.h"
#include "com_garrinor_gtpl_utils_ViewPagerPageTransformer.h"

NATIVE(void, utils_ViewPagerPageTransformer_transformPage)(JNIEnv *env, jobject self, jobject page, jfloat position) {
    float away = fabsf(position) > 1.0f ? 1.0f : fabsf(position);
    call_void(env, page, "setAlpha", "(F)V", 1.0f - 0.5f * away);
    call_void(env, page, "setScaleY", "(F)V", 1.0f - 0.15f * away);
}
