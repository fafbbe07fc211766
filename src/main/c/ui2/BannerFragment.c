/* BannerFragment: the offers: banner pages, their titles in a caption pager. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_BannerFragment.h"
#include "com_garrinor_gtpl_ui2_BannerFragment_BannerPagerAdapter.h"
#include "com_garrinor_gtpl_ui2_BannerFragment_BannerLoadTask.h"

#define UI2 "com/garrinor/gtpl/ui2/"
#define SELF "L" UI2 "BannerFragment;"
#define ADAPTER UI2 "BannerFragment$BannerPagerAdapter"

jobject ui2_inflate_in(JNIEnv *, jobject, const char *);
jint ui2_drawable(JNIEnv *, jstring, const char *);

static jobject owner(JNIEnv *env, jobject inner) { return get_obj(env, inner, "this$0", SELF); }

jobject ui2_value(JNIEnv *env, jobject map, const char *key) { return call_obj(env, map, "get", "(" OBJ ")" OBJ, jstr(env, key)); }

NATIVE(jobject, ui2_BannerFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = inflate_layout(env, inflater, "fragment_banners", container);
    set_obj(env, self, "rootView", VIEW, root);
    set_obj(env, self, "hostContext", CTX, call_obj(env, self, "requireContext", "()" CTX));
    task_execute(env, new_obj(env, UI2 "BannerFragment$BannerLoadTask", "(" SELF ")V", self));
    return root;
}

NATIVE(void, ui2_BannerFragment_onDestroyView)(JNIEnv *env, jobject self) {
    call_super_void(env, self, "androidx/fragment/app/Fragment", "onDestroyView", "()V");
    call_void(env, get_obj(env, self, "pageViews", "Ljava/util/Map;"), "clear", "()V");
}

NATIVE(void, ui2_BannerFragment_00024BannerLoadTask_onPreExecute)(JNIEnv *env, jobject self) {
    set_obj(env, self, "progressHud", HUD, show_hud(env, get_obj(env, owner(env, self), "hostContext", CTX)));
}

/* The text at a service URL; NULL when it cannot be read. */
jobject ui2_read_text(JNIEnv *env, jobject address) {
    jobject in = call_obj(env, new_obj(env, "java/net/URL", "(" STR ")V", service_url(env, address)), "openStream", "()Ljava/io/InputStream;");
    if (check_exception(env)) return NULL;
    jobject bytes = call_obj(env, in, "readAllBytes", "()[B");
    call_void(env, in, "close", "()V");
    if (check_exception(env)) return NULL;
    return new_obj(env, "java/lang/String", "([B" STR ")V", bytes, jstr(env, "UTF-8"));
}

NATIVE(jobject, ui2_BannerFragment_00024BannerLoadTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return ui2_read_text(env, jstr(env, "https://api.example/catalog/banners"));
}

/* The task's HUD dismissed; data's JSON array key, else NULL after an error dialog. */
jobject ui2_offer_rows(JNIEnv *env, jobject task, jobject data, const char *key, jobject context) {
    dialog_dismiss(env, get_obj(env, task, "progressHud", HUD));
    jobject json = data ? new_obj(env, "org/json/JSONObject", "(" STR ")V", data) : NULL;
    jobject rows = json ? call_obj(env, json, "optJSONArray", "(" STR ")Lorg/json/JSONArray;", jstr(env, key)) : NULL;
    if (!check_exception(env) && rows != NULL) return rows;
    error_dialog(env, context, res_string(env, context, "offers_failed"), NULL);
    return NULL;
}

jobject ui2_json_record(JNIEnv *env, jobject row, const char **keys, int count) {
    jobject record = new_obj(env, "java/util/HashMap", "()V");
    for (int k = 0; k < count; k++)
        call_obj(env, record, "put", "(" OBJ OBJ ")" OBJ, jstr(env, keys[k]), call_obj(env, row, "optString", "(" STR ")" STR, jstr(env, keys[k])));
    return record;
}

void ui2_open(JNIEnv *env, jobject fragment, jobject title, jobject page) {
    jobject activity = call_obj(env, fragment, "getActivity", "()Landroidx/fragment/app/FragmentActivity;");
    if (title != NULL) call_void(env, activity, "showScreenTitle", "(" STR ")V", title);
    call_void(env, activity, "showFragment", "(Landroidx/fragment/app/Fragment;)V", page);
}

NATIVE(void, ui2_BannerFragment_00024BannerLoadTask_onPostExecute)(JNIEnv *env, jobject self, jobject data) {
    jobject fragment = owner(env, self), context = get_obj(env, fragment, "hostContext", CTX), root = get_obj(env, fragment, "rootView", VIEW);
    jobject banners = ui2_offer_rows(env, self, data, "banners", context);
    if (banners == NULL) return;
    jobject records = get_obj(env, self, "records", ALIST), titles = new_obj(env, "java/util/ArrayList", "()V");
    const char *keys[] = {"id", "title", "subtitle", "image"};
    for (jint i = 0; i < call_int(env, banners, "length", "()I"); i++) {
        jobject record = ui2_json_record(env, call_obj(env, banners, "optJSONObject", "(I)" JSON, i), keys, 4);
        list_add(env, records, record);
        list_add(env, titles, ui2_value(env, record, "title"));
    }
    set_bool(env, self, "loaded", JNI_TRUE);
    jobject pager = find_view(env, root, "banner_pager");
    call_void(env, pager, "setPageTransformer", "(ZLandroidx/viewpager/widget/ViewPager$PageTransformer;)V", JNI_FALSE,
              new_obj(env, "com/garrinor/gtpl/utils/ViewPagerPageTransformer", "()V"));
    call_void(env, pager, "setAdapter", "(Landroidx/viewpager/widget/PagerAdapter;)V", new_obj(env, ADAPTER, "(" SELF ALIST ")V", fragment, records));
    call_void(env, pager, "addOnPageChangeListener", "(Landroidx/viewpager/widget/ViewPager$OnPageChangeListener;)V",
              new_obj(env, UI2 "BannerPageListener", "(" SELF ")V", fragment));
    call_void(env, find_view(env, root, "caption_pager"), "setAdapter", "(Landroidx/viewpager/widget/PagerAdapter;)V",
              new_obj(env, "com/garrinor/gtpl/adapter/StringPagerAdapter", "(" CTX "Ljava/util/List;)V", context, titles));
    if (list_size(env, records) > 0)
        view_set_text(env, find_view(env, root, "banner_subtitle"), ui2_value(env, list_get(env, records, 0), "subtitle"));
}

NATIVE(jint, ui2_BannerFragment_00024BannerPagerAdapter_getCount)(JNIEnv *env, jobject self) {
    return list_size(env, get_obj(env, self, "pages", ALIST));
}

NATIVE(jobject, ui2_BannerFragment_00024BannerPagerAdapter_instantiateItem)(JNIEnv *env, jobject self, jobject container, jint position) {
    jobject fragment = owner(env, self), record = list_get(env, get_obj(env, self, "pages", ALIST), position);
    jobject page = ui2_inflate_in(env, container, "item_banner");
    call_void(env, page, "setImageResource", "(I)V", ui2_drawable(env, ui2_value(env, record, "image"), "banner1"));
    view_on_click(env, page, new_obj(env, UI2 "BannerClickListener", "(" SELF ")V", fragment));
    call_void(env, container, "addView", "(" VIEW ")V", page);
    return page;
}

NATIVE(void, ui2_BannerFragment_00024BannerPagerAdapter_destroyItem)(JNIEnv *env, jobject self, jobject container, jint position, jobject page) {
    call_void(env, container, "removeView", "(" VIEW ")V", page);
}

NATIVE(jboolean, ui2_BannerFragment_00024BannerPagerAdapter_isViewFromObject)(JNIEnv *env, jobject self, jobject view, jobject page) {
    return (*env)->IsSameObject(env, view, page);
}

NATIVE(void, ui2_BannerFragment_00024BannerPagerAdapter_onBannerClick)(JNIEnv *env, jclass cls, jobject fragment, jobject view) {
    jobject pager = find_view(env, get_obj(env, fragment, "rootView", VIEW), "banner_pager");
    jobject adapter = call_obj(env, pager, "getAdapter", "()Landroidx/viewpager/widget/PagerAdapter;");
    jobject record = list_get(env, get_obj(env, adapter, "pages", ALIST), call_int(env, pager, "getCurrentItem", "()I"));
    jobject slides = new_obj(env, UI2 "SlidePagerFragment", "()V");
    jobject args = new_obj(env, "android/os/Bundle", "()V");
    call_void(env, args, "putString", "(" STR STR ")V", jstr(env, "offer"), ui2_value(env, record, "id"));
    call_void(env, slides, "setArguments", "(" BUNDLE ")V", args);
    ui2_open(env, fragment, ui2_value(env, record, "title"), slides);
}
