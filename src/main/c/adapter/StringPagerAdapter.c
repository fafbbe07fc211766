/* StringPagerAdapter: one centred text page a string (the offers' captions). */
#include "../jni_util.h"
#include "com_garrinor_gtpl_adapter_StringPagerAdapter.h"

#define GRAVITY_CENTER 17

NATIVE(jint, adapter_StringPagerAdapter_getCount)(JNIEnv *env, jobject self) {
    return list_size(env, get_obj(env, self, "items", "Ljava/util/List;"));
}

NATIVE(jobject, adapter_StringPagerAdapter_instantiateItem)(JNIEnv *env, jobject self, jobject container, jint position) {
    jobject text = new_obj(env, "android/widget/TextView", "(" CTX ")V", get_obj(env, self, "context", CTX));
    view_set_text(env, text, list_get(env, get_obj(env, self, "items", "Ljava/util/List;"), position));
    call_void(env, text, "setGravity", "(I)V", GRAVITY_CENTER);
    call_void(env, text, "setTextSize", "(F)V", 18.0f);
    call_void(env, container, "addView", "(" VIEW ")V", text);
    return text;
}

NATIVE(void, adapter_StringPagerAdapter_destroyItem)(JNIEnv *env, jobject self, jobject container, jint position, jobject item) {
    call_void(env, container, "removeView", "(" VIEW ")V", item);
}

NATIVE(jboolean, adapter_StringPagerAdapter_isViewFromObject)(JNIEnv *env, jobject self, jobject view, jobject item) {
    return (*env)->IsSameObject(env, view, item);
}
