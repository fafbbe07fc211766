/* SlidePagerFragment: an offer's slides (the offer's id in the arguments). */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_SlidePagerFragment.h"
#include "com_garrinor_gtpl_ui2_SlidePagerFragment_SlidePagerAdapter.h"
#include "com_garrinor_gtpl_ui2_SlidePagerFragment_LoadSlidesTask.h"

#define UI2 "com/garrinor/gtpl/ui2/"
#define SELF "L" UI2 "SlidePagerFragment;"
#define ADAPTER UI2 "SlidePagerFragment$SlidePagerAdapter"

jobject ui2_read_text(JNIEnv *, jobject);
jobject ui2_inflate(JNIEnv *, jobject, const char *, jobject);
jint ui2_drawable(JNIEnv *, jstring, const char *);
jobject ui2_offer_rows(JNIEnv *, jobject, jobject, const char *, jobject);
jobject ui2_json_record(JNIEnv *, jobject, const char **, int);
void ui2_open(JNIEnv *, jobject, jobject, jobject);
jobject ui2_value(JNIEnv *, jobject, const char *);

static jobject owner(JNIEnv *env, jobject inner) { return get_obj(env, inner, "this$0", SELF); }
static jobject slides(JNIEnv *env, jobject self) { return get_obj(env, self, "slides", ALIST); }

static void set_text(JNIEnv *env, jobject page, const char *id, jobject text) { view_set_text(env, find_view(env, page, id), text); }

NATIVE(jobject, ui2_SlidePagerFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = fragment_view(env, self, inflater, container, "fragment_slides");
    jobject offer = call_obj(env, call_obj(env, self, "requireArguments", "()" BUNDLE), "getString", "(" STR ")" STR, jstr(env, "offer"));
    task_run(env, new_obj(env, UI2 "SlidePagerFragment$LoadSlidesTask", "(" SELF ")V", self), "java/lang/Object", 1, offer);
    return root;
}

NATIVE(void, ui2_SlidePagerFragment_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/Fragment");
}

NATIVE(void, ui2_SlidePagerFragment_00024LoadSlidesTask_onPreExecute)(JNIEnv *env, jobject self) {
    set_obj(env, self, "progressHud", HUD, show_hud(env, get_obj(env, owner(env, self), "context", CTX)));
}

NATIVE(jobject, ui2_SlidePagerFragment_00024LoadSlidesTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    jobject offer = call_static_obj(env, "android/net/Uri", "encode", "(" STR ")" STR, (*env)->GetObjectArrayElement(env, params, 0));
    return ui2_read_text(env, call_obj(env, jstr(env, "https://api.example/catalog/banners?offer="), "concat", "(" STR ")" STR, offer));
}

NATIVE(void, ui2_SlidePagerFragment_00024LoadSlidesTask_onPostExecute)(JNIEnv *env, jobject self, jobject data) {
    jobject fragment = owner(env, self), context = get_obj(env, fragment, "context", CTX), root = get_obj(env, fragment, "rootView", VIEW);
    set_bool(env, self, "finished", JNI_TRUE);
    jobject rows = ui2_offer_rows(env, self, data, "slides", context);
    if (rows == NULL) return;
    jobject list = slides(env, fragment);
    call_void(env, list, "clear", "()V");
    const char *keys[] = {"title", "text", "image"};
    for (jint i = 0; i < call_int(env, rows, "length", "()I"); i++)
        list_add(env, list, ui2_json_record(env, call_obj(env, rows, "optJSONObject", "(I)" JSON, i), keys, 3));
    jobject pager = find_view(env, root, "slide_pager");
    call_void(env, pager, "setAdapter", "(Landroidx/viewpager/widget/PagerAdapter;)V", new_obj(env, ADAPTER, "(" SELF ALIST ")V", fragment, list));
    jobject listener = new_obj(env, UI2 "PageChangeListener", "(" SELF ")V", fragment);
    call_void(env, pager, "addOnPageChangeListener", "(Landroidx/viewpager/widget/ViewPager$OnPageChangeListener;)V", listener);
    call_void(env, listener, "onPageSelected", "(I)V", 0);
}

NATIVE(jint, ui2_SlidePagerFragment_00024SlidePagerAdapter_getCount)(JNIEnv *env, jobject self) {
    return list_size(env, get_obj(env, self, "slideData", ALIST));
}

NATIVE(jobject, ui2_SlidePagerFragment_00024SlidePagerAdapter_instantiateItem)(JNIEnv *env, jobject self, jobject container, jint position) {
    jobject fragment = owner(env, self), data = get_obj(env, self, "slideData", ALIST);
    jobject slide = list_get(env, data, position), context = call_obj(env, container, "getContext", "()" CTX);
    jobject page = ui2_inflate(env, context, "item_slide", container);
    set_text(env, page, "slide_title", ui2_value(env, slide, "title"));
    set_text(env, page, "slide_text", ui2_value(env, slide, "text"));
    call_void(env, find_view(env, page, "slide_image"), "setImageResource", "(I)V", ui2_drawable(env, ui2_value(env, slide, "image"), "banner1"));
    jobject button = find_view(env, page, "slide_next");
    view_set_text(env, button, res_string(env, context, position == list_size(env, data) - 1 ? "slide_done" : "slide_next"));
    view_on_click(env, button, new_obj(env, UI2 "SlideClickListener", "(" SELF ")V", fragment));
    call_void(env, container, "addView", "(" VIEW ")V", page);
    return page;
}

NATIVE(void, ui2_SlidePagerFragment_00024SlidePagerAdapter_destroyItem)(JNIEnv *env, jobject self, jobject container, jint position, jobject page) {
    call_void(env, container, "removeView", "(" VIEW ")V", page);
}

NATIVE(jboolean, ui2_SlidePagerFragment_00024SlidePagerAdapter_isViewFromObject)(JNIEnv *env, jobject self, jobject view, jobject page) {
    return (*env)->IsSameObject(env, view, page);
}

NATIVE(void, ui2_SlidePagerFragment_00024SlidePagerAdapter_onNextClick)(JNIEnv *env, jclass cls, jobject fragment, jobject view) {
    jobject pager = find_view(env, get_obj(env, fragment, "rootView", VIEW), "slide_pager");
    jint current = call_int(env, pager, "getCurrentItem", "()I");
    if (current < list_size(env, slides(env, fragment)) - 1) {
        call_void(env, pager, "setCurrentItem", "(I)V", current + 1);
        return;
    }
    ui2_open(env, fragment, NULL, new_obj(env, UI2 "BannerFragment", "()V"));
}
