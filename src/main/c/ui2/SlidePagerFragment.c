/* SlidePagerFragment: an offer's slides (LoadSlidesTask; the offer's id in the arguments); each ... */
#include <stdlib.h>

#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_SlidePagerFragment.h"
#include "com_garrinor_gtpl_ui2_SlidePagerFragment_SlidePagerAdapter.h"
#include "com_garrinor_gtpl_ui2_SlidePagerFragment_LoadSlidesTask.h"

#define SELF "Lcom/garrinor/gtpl/ui2/SlidePagerFragment;"
#define ADAPTER "com/garrinor/gtpl/ui2/SlidePagerFragment$SlidePagerAdapter"

static jobject value(JNIEnv *env, jobject map, const char *key) {
    return call_obj(env, map, "get", "(" OBJ ")" OBJ, jstr(env, key));
}

static jobject slides(JNIEnv *env, jobject self) { return get_obj(env, self, "slides", ALIST); }

NATIVE(jobject, ui2_SlidePagerFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = inflate_layout(env, inflater, "fragment_slides", container);
    set_obj(env, self, "rootView", VIEW, root);
    set_obj(env, self, "context", CTX, call_obj(env, self, "requireContext", "()" CTX));
    jobject offer = call_obj(env, call_obj(env, self, "requireArguments", "()" BUNDLE), "getString", "(" STR ")" STR, jstr(env, "offer"));
    jobjectArray params = (*env)->NewObjectArray(env, 1, (*env)->FindClass(env, "java/lang/Object"), offer);
    call_obj(env, new_obj(env, "com/garrinor/gtpl/ui2/SlidePagerFragment$LoadSlidesTask", "(" SELF ")V", self), "execute",
             "([" OBJ ")Landroid/os/AsyncTask;", params);
    return root;
}

NATIVE(void, ui2_SlidePagerFragment_onDestroyView)(JNIEnv *env, jobject self) {
    call_super_void(env, self, "androidx/fragment/app/Fragment", "onDestroyView", "()V");
    call_void(env, get_obj(env, self, "viewCache", "Ljava/util/Map;"), "clear", "()V");
}

NATIVE(void, ui2_SlidePagerFragment_00024LoadSlidesTask_onPreExecute)(JNIEnv *env, jobject self) {
    jobject fragment = get_obj(env, self, "this$0", SELF);
    set_obj(env, self, "progressHud", HUD, show_hud(env, get_obj(env, fragment, "context", CTX)));
}

NATIVE(jobject, ui2_SlidePagerFragment_00024LoadSlidesTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    jobject offer = call_static_obj(env, "android/net/Uri", "encode", "(" STR ")" STR, (*env)->GetObjectArrayElement(env, params, 0));
    jobject address = call_obj(env, jstr(env, "https://api.example/catalog/banners?offer="), "concat", "(" STR ")" STR, offer);
    jobject in = call_obj(env, new_obj(env, "java/net/URL", "(" STR ")V", service_url(env, address)), "openStream", "()Ljava/io/InputStream;");
    if (check_exception(env)) return NULL;
    jobject bytes = call_obj(env, in, "readAllBytes", "()[B");
    call_void(env, in, "close", "()V");
    if (check_exception(env)) return NULL;
    return new_obj(env, "java/lang/String", "([B" STR ")V", bytes, jstr(env, "UTF-8"));
}

NATIVE(void, ui2_SlidePagerFragment_00024LoadSlidesTask_onPostExecute)(JNIEnv *env, jobject self, jobject data) {
    dialog_dismiss(env, get_obj(env, self, "progressHud", HUD));
    jobject fragment = get_obj(env, self, "this$0", SELF);
    jobject context = get_obj(env, fragment, "context", CTX), root = get_obj(env, fragment, "rootView", VIEW);
    jobject json = data ? new_obj(env, "org/json/JSONObject", "(" STR ")V", data) : NULL;
    jobject rows = json ? call_obj(env, json, "optJSONArray", "(" STR ")Lorg/json/JSONArray;", jstr(env, "slides")) : NULL;
    set_bool(env, self, "finished", JNI_TRUE);
    if (check_exception(env) || rows == NULL) {
        error_dialog(env, context, res_string(env, context, "offers_failed"), NULL);
        return;
    }
    jobject list = slides(env, fragment);
    call_void(env, list, "clear", "()V");
    for (jint i = 0; i < call_int(env, rows, "length", "()I"); i++) {
        jobject row = call_obj(env, rows, "optJSONObject", "(I)" JSON, i);
        jobject slide = new_obj(env, "java/util/HashMap", "()V");
        const char *keys[] = {"title", "text", "image"};
        for (int k = 0; k < 3; k++) {
            call_obj(env, slide, "put", "(" OBJ OBJ ")" OBJ, jstr(env, keys[k]),
                     call_obj(env, row, "optString", "(" STR ")" STR, jstr(env, keys[k])));
        }
        list_add(env, list, slide);
    }
    jobject pager = find_view(env, root, "slide_pager");
    call_void(env, pager, "setAdapter", "(Landroidx/viewpager/widget/PagerAdapter;)V", new_obj(env, ADAPTER, "(" SELF ALIST ")V", fragment, list));
    jobject listener = new_obj(env, "com/garrinor/gtpl/ui2/PageChangeListener", "(" SELF ")V", fragment);
    call_void(env, pager, "addOnPageChangeListener", "(Landroidx/viewpager/widget/ViewPager$OnPageChangeListener;)V", listener);
    call_void(env, listener, "onPageSelected", "(I)V", 0);
}

NATIVE(jint, ui2_SlidePagerFragment_00024SlidePagerAdapter_getCount)(JNIEnv *env, jobject self) {
    return list_size(env, get_obj(env, self, "slideData", ALIST));
}

NATIVE(jobject, ui2_SlidePagerFragment_00024SlidePagerAdapter_instantiateItem)(JNIEnv *env, jobject self, jobject container, jint position) {
    jobject fragment = get_obj(env, self, "this$0", SELF), data = get_obj(env, self, "slideData", ALIST);
    jobject slide = list_get(env, data, position);
    jobject context = call_obj(env, container, "getContext", "()" CTX);
    jobject page = inflate_layout(env, call_static_obj(env, "android/view/LayoutInflater", "from", "(" CTX ")" INFLATER, context), "item_slide", container);
    const char *set = "(" CHARS ")V";
    call_void(env, find_view(env, page, "slide_title"), "setText", set, value(env, slide, "title"));
    call_void(env, find_view(env, page, "slide_text"), "setText", set, value(env, slide, "text"));
    char *image = cstr(env, value(env, slide, "image"));
    jint art = res_id(env, "drawable", image);
    free(image);
    call_void(env, find_view(env, page, "slide_image"), "setImageResource", "(I)V", art ? art : res_id(env, "drawable", "banner1"));
    jobject button = find_view(env, page, "slide_next");
    int last = position == list_size(env, data) - 1;
    call_void(env, button, "setText", set, call_obj(env, context, "getString", "(I)" STR, res_id(env, "string", last ? "slide_done" : "slide_next")));
    view_on_click(env, button, new_obj(env, "com/garrinor/gtpl/ui2/SlideClickListener", "(" SELF ")V", fragment));
    call_void(env, container, "addView", "(" VIEW ")V", page);
    return page;
}

NATIVE(void, ui2_SlidePagerFragment_00024SlidePagerAdapter_destroyItem)(JNIEnv *env, jobject self, jobject container, jint position, jobject page) {
    call_void(env, container, "removeView", "(" VIEW ")V", page);
}

NATIVE(jboolean, ui2_SlidePagerFragment_00024SlidePagerAdapter_isViewFromObject)(JNIEnv *env, jobject self, jobject view, jobject page) {
    return (*env)->IsSameObject(env, view, page);
}

NATIVE(void, ui2_SlidePagerFragment_00024SlidePagerAdapter_u)(JNIEnv *env, jclass cls, jobject fragment, jobject view) {
    jobject pager = find_view(env, get_obj(env, fragment, "rootView", VIEW), "slide_pager");
    jint current = call_int(env, pager, "getCurrentItem", "()I");
    if (current < list_size(env, slides(env, fragment)) - 1) {
        call_void(env, pager, "setCurrentItem", "(I)V", current + 1);
        return;
    }
    jobject activity = call_obj(env, fragment, "getActivity", "()Landroidx/fragment/app/FragmentActivity;");
    call_void(env, activity, "B", "(Landroidx/fragment/app/Fragment;)V", new_obj(env, "com/garrinor/gtpl/ui2/BannerFragment", "()V"));
}
