/* BannerFragment: the offers: banner pages (BannerLoadTask) with their titles in a caption pager that ... */
#include <stdlib.h>

#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_BannerFragment.h"
#include "com_garrinor_gtpl_ui2_BannerFragment_BannerPagerAdapter.h"
#include "com_garrinor_gtpl_ui2_BannerFragment_BannerLoadTask.h"

#define SELF "Lcom/garrinor/gtpl/ui2/BannerFragment;"
#define ADAPTER "com/garrinor/gtpl/ui2/BannerFragment$BannerPagerAdapter"

static jobject value(JNIEnv *env, jobject map, const char *key) {
    return call_obj(env, map, "get", "(" OBJ ")" OBJ, jstr(env, key));
}

NATIVE(jobject, ui2_BannerFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = inflate_layout(env, inflater, "fragment_banners", container);
    set_obj(env, self, "rootView", VIEW, root);
    set_obj(env, self, "hostContext", CTX, call_obj(env, self, "requireContext", "()" CTX));
    jobject task = new_obj(env, "com/garrinor/gtpl/ui2/BannerFragment$BannerLoadTask", "(" SELF ")V", self);
    task_execute(env, task);
    return root;
}

NATIVE(void, ui2_BannerFragment_onDestroyView)(JNIEnv *env, jobject self) {
    call_super_void(env, self, "androidx/fragment/app/Fragment", "onDestroyView", "()V");
    call_void(env, get_obj(env, self, "pageViews", "Ljava/util/Map;"), "clear", "()V");
}

NATIVE(void, ui2_BannerFragment_00024BannerLoadTask_onPreExecute)(JNIEnv *env, jobject self) {
    jobject fragment = get_obj(env, self, "this$0", SELF);
    set_obj(env, self, "progressHud", HUD, show_hud(env, get_obj(env, fragment, "hostContext", CTX)));
}

NATIVE(jobject, ui2_BannerFragment_00024BannerLoadTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    jobject url = new_obj(env, "java/net/URL", "(" STR ")V", service_url(env, jstr(env, "https://api.example/catalog/banners")));
    jobject in = call_obj(env, url, "openStream", "()Ljava/io/InputStream;");
    if (check_exception(env)) return NULL;
    jobject bytes = call_obj(env, in, "readAllBytes", "()[B");
    call_void(env, in, "close", "()V");
    if (check_exception(env)) return NULL;
    return new_obj(env, "java/lang/String", "([B" STR ")V", bytes, jstr(env, "UTF-8"));
}

NATIVE(void, ui2_BannerFragment_00024BannerLoadTask_onPostExecute)(JNIEnv *env, jobject self, jobject data) {
    dialog_dismiss(env, get_obj(env, self, "progressHud", HUD));
    jobject fragment = get_obj(env, self, "this$0", SELF);
    jobject context = get_obj(env, fragment, "hostContext", CTX), root = get_obj(env, fragment, "rootView", VIEW);
    jobject json = data ? new_obj(env, "org/json/JSONObject", "(" STR ")V", data) : NULL;
    jobject banners = json ? call_obj(env, json, "optJSONArray", "(" STR ")Lorg/json/JSONArray;", jstr(env, "banners")) : NULL;
    if (check_exception(env) || banners == NULL) {
        error_dialog(env, context, res_string(env, context, "offers_failed"), NULL);
        return;
    }
    jobject records = get_obj(env, self, "records", ALIST), titles = new_obj(env, "java/util/ArrayList", "()V");
    for (jint i = 0; i < call_int(env, banners, "length", "()I"); i++) {
        jobject banner = call_obj(env, banners, "optJSONObject", "(I)" JSON, i);
        jobject record = new_obj(env, "java/util/HashMap", "()V");
        const char *keys[] = {"id", "title", "subtitle", "image"};
        for (int k = 0; k < 4; k++) {
            call_obj(env, record, "put", "(" OBJ OBJ ")" OBJ, jstr(env, keys[k]),
                     call_obj(env, banner, "optString", "(" STR ")" STR, jstr(env, keys[k])));
        }
        list_add(env, records, record);
        list_add(env, titles, value(env, record, "title"));
    }
    set_bool(env, self, "loaded", JNI_TRUE);
    jobject pager = find_view(env, root, "banner_pager");
    call_void(env, pager, "setPageTransformer", "(ZLandroidx/viewpager/widget/ViewPager$PageTransformer;)V", JNI_FALSE,
              new_obj(env, "com/garrinor/gtpl/utils/ViewPagerPageTransformer", "()V"));
    call_void(env, pager, "setAdapter", "(Landroidx/viewpager/widget/PagerAdapter;)V", new_obj(env, ADAPTER, "(" SELF ALIST ")V", fragment, records));
    call_void(env, pager, "addOnPageChangeListener", "(Landroidx/viewpager/widget/ViewPager$OnPageChangeListener;)V",
              new_obj(env, "com/garrinor/gtpl/ui2/BannerPageListener", "(" SELF ")V", fragment));
    call_void(env, find_view(env, root, "caption_pager"), "setAdapter", "(Landroidx/viewpager/widget/PagerAdapter;)V",
              new_obj(env, "com/garrinor/gtpl/adapter/StringPagerAdapter", "(" CTX "Ljava/util/List;)V", context, titles));
    if (list_size(env, records) > 0) {
        jobject first = list_get(env, records, 0);
        view_set_text(env, find_view(env, root, "banner_subtitle"), value(env, first, "subtitle"));
    }
}

NATIVE(jint, ui2_BannerFragment_00024BannerPagerAdapter_getCount)(JNIEnv *env, jobject self) {
    return list_size(env, get_obj(env, self, "pages", ALIST));
}

NATIVE(jobject, ui2_BannerFragment_00024BannerPagerAdapter_instantiateItem)(JNIEnv *env, jobject self, jobject container, jint position) {
    jobject fragment = get_obj(env, self, "this$0", SELF);
    jobject record = list_get(env, get_obj(env, self, "pages", ALIST), position);
    jobject inflater = call_static_obj(env, "android/view/LayoutInflater", "from", "(" CTX ")" INFLATER,
                                       call_obj(env, container, "getContext", "()" CTX));
    jobject page = inflate_layout(env, inflater, "item_banner", container);
    char *image = cstr(env, value(env, record, "image"));
    jint art = res_id(env, "drawable", image);
    free(image);
    call_void(env, page, "setImageResource", "(I)V", art ? art : res_id(env, "drawable", "banner1"));
    view_on_click(env, page, new_obj(env, "com/garrinor/gtpl/ui2/BannerClickListener", "(" SELF ")V", fragment));
    call_void(env, container, "addView", "(" VIEW ")V", page);
    return page;
}

NATIVE(void, ui2_BannerFragment_00024BannerPagerAdapter_destroyItem)(JNIEnv *env, jobject self, jobject container, jint position, jobject page) {
    call_void(env, container, "removeView", "(" VIEW ")V", page);
}

NATIVE(jboolean, ui2_BannerFragment_00024BannerPagerAdapter_isViewFromObject)(JNIEnv *env, jobject self, jobject view, jobject page) {
    return (*env)->IsSameObject(env, view, page);
}

NATIVE(void, ui2_BannerFragment_00024BannerPagerAdapter_u)(JNIEnv *env, jclass cls, jobject fragment, jobject view) {
    jobject pager = find_view(env, get_obj(env, fragment, "rootView", VIEW), "banner_pager");
    jobject adapter = call_obj(env, pager, "getAdapter", "()Landroidx/viewpager/widget/PagerAdapter;");
    jobject record = list_get(env, get_obj(env, adapter, "pages", ALIST), call_int(env, pager, "getCurrentItem", "()I"));
    jobject slides = new_obj(env, "com/garrinor/gtpl/ui2/SlidePagerFragment", "()V");
    jobject args = new_obj(env, "android/os/Bundle", "()V");
    call_void(env, args, "putString", "(" STR STR ")V", jstr(env, "offer"), value(env, record, "id"));
    call_void(env, slides, "setArguments", "(" BUNDLE ")V", args);
    jobject activity = call_obj(env, fragment, "getActivity", "()Landroidx/fragment/app/FragmentActivity;");
    call_void(env, activity, "A", "(" STR ")V", value(env, record, "title"));
    call_void(env, activity, "B", "(Landroidx/fragment/app/Fragment;)V", slides);
}
