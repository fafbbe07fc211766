/* PageChangeListener: the slides' "slide / slides" line follows the slide shown. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_PageChangeListener.h"

NATIVE(void, ui2_PageChangeListener_onPageScrolled)(JNIEnv *env, jobject self, jint position, jfloat offset, jint pixels) {
}

NATIVE(void, ui2_PageChangeListener_onPageSelected)(JNIEnv *env, jobject self, jint position) {
    jobject fragment = get_obj(env, self, "fragment", "Lcom/garrinor/gtpl/ui2/SlidePagerFragment;");
    jobject context = get_obj(env, fragment, "context", CTX);
    jobjectArray args = (*env)->NewObjectArray(env, 2, (*env)->FindClass(env, "java/lang/Object"), NULL);
    (*env)->SetObjectArrayElement(env, args, 0, call_static_obj(env, "java/lang/Integer", "valueOf", "(I)Ljava/lang/Integer;", position + 1));
    (*env)->SetObjectArrayElement(env, args, 1, call_static_obj(env, "java/lang/Integer", "valueOf", "(I)Ljava/lang/Integer;",
                                                                list_size(env, get_obj(env, fragment, "slides", ALIST))));
    view_set_text(env, find_view(env, get_obj(env, fragment, "rootView", VIEW), "slide_count"), call_obj(env, context, "getString", "(I[" OBJ ")" STR, res_id(env, "string", "pager_count"), args));
}

NATIVE(void, ui2_PageChangeListener_onPageScrollStateChanged)(JNIEnv *env, jobject self, jint state) {
}
