/* com.garrinor.gtpl.ui2.PagedMovieFragment: a genre tab: its programmes in a two-column grid, page by page. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_PagedMovieFragment.h"
#include "com_garrinor_gtpl_ui2_PagedMovieFragment_PagedAdapter.h"

#define STR "Ljava/lang/String;"
#define SELF "Lcom/garrinor/gtpl/ui2/PagedMovieFragment;"
#define ADAPTER "com/garrinor/gtpl/ui2/PagedMovieFragment$PagedAdapter"
#define HUD "Lcom/kaopiz/kprogresshud/KProgressHUD;"
#define PAGE_SIZE 6

static jobject owner(JNIEnv *env, jobject inner) { return get_obj(env, inner, "this$0", SELF); }
static jobject movies(JNIEnv *env, jobject self) { return get_obj(env, self, "movieList", "Ljava/util/ArrayList;"); }
static jint count(JNIEnv *env, jobject self) { return list_size(env, movies(env, self)); }
static jobject adapter(JNIEnv *env, jobject self) { return get_obj(env, self, "adapter", "L" ADAPTER ";"); }

static jstring argument(JNIEnv *env, jobject self, const char *key) {
    jobject args = call_obj(env, self, "getArguments", "()Landroid/os/Bundle;");
    return args ? call_obj(env, args, "getString", "(" STR STR ")" STR, jstr(env, key), jstr(env, "")) : jstr(env, "");
}

/* That page of the tab's filter (arguments query and category), posted as JSON. */
static void load(JNIEnv *env, jobject self, jint page) {
    jobject context = get_obj(env, self, "context", "Landroid/content/Context;");
    jobject hud = page == 1 ? show_hud(env, context) : NULL;
    jobject body = new_obj(env, "org/json/JSONObject", "()V");
    const char *put = "(" STR "Ljava/lang/Object;)Lorg/json/JSONObject;";
    call_obj(env, body, "put", put, jstr(env, "q"), argument(env, self, "query"));
    call_obj(env, body, "put", put, jstr(env, "genre"), argument(env, self, "category"));
    call_obj(env, body, "put", "(" STR "I)Lorg/json/JSONObject;", jstr(env, "page"), page);
    call_obj(env, body, "put", "(" STR "I)Lorg/json/JSONObject;", jstr(env, "size"), PAGE_SIZE);
    set_bool(env, self, "loading", JNI_TRUE);
    volley_send(env, new_obj(env, "com/garrinor/gtpl/ui2/PagedJsonRequest",
                      "(" STR "Lorg/json/JSONObject;Lcom/android/volley/Response$Listener;Lcom/android/volley/Response$ErrorListener;)V",
                      service_url(env, jstr(env, "https://api.example/catalog/programmes")), body,
                      new_obj(env, "com/garrinor/gtpl/ui2/PagedMovieResponseListener", "(" SELF HUD ")V", self, hud),
                      new_obj(env, "com/garrinor/gtpl/ui2/PagedMovieErrorListener", "(" HUD SELF ")V", hud, self)));
}

/* The tab's filter, kept in the fragment's arguments. */
NATIVE(void, ui2_PagedMovieFragment_setFilter)(JNIEnv *env, jclass cls, jobject self, jstring query, jstring category) {
    jobject args = new_obj(env, "android/os/Bundle", "()V");
    call_void(env, args, "putString", "(" STR STR ")V", jstr(env, "query"), query);
    call_void(env, args, "putString", "(" STR STR ")V", jstr(env, "category"), category);
    call_void(env, self, "setArguments", "(Landroid/os/Bundle;)V", args);
}

NATIVE(jobject, ui2_PagedMovieFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = inflate_layout(env, inflater, "fragment_recycler", container);
    jobject context = call_obj(env, self, "requireContext", "()Landroid/content/Context;");
    set_obj(env, self, "rootView", "Landroid/view/View;", root);
    set_obj(env, self, "context", "Landroid/content/Context;", context);
    jobject manager = new_obj(env, "androidx/recyclerview/widget/GridLayoutManager", "(Landroid/content/Context;I)V", context, 2);
    call_void(env, manager, "setSpanSizeLookup", "(Landroidx/recyclerview/widget/GridLayoutManager$SpanSizeLookup;)V",
              new_obj(env, "com/garrinor/gtpl/ui2/SpanSizeLookup", "(" SELF ")V", self));
    set_obj(env, self, "layoutManager", "Landroidx/recyclerview/widget/GridLayoutManager;", manager);
    jobject grid_adapter = new_obj(env, ADAPTER, "(" SELF ")V", self);
    set_obj(env, self, "adapter", "L" ADAPTER ";", grid_adapter);
    call_void(env, root, "setLayoutManager", "(Landroidx/recyclerview/widget/RecyclerView$LayoutManager;)V", manager);
    call_void(env, root, "setAdapter", "(Landroidx/recyclerview/widget/RecyclerView$Adapter;)V", grid_adapter);
    call_void(env, root, "addOnScrollListener", "(Landroidx/recyclerview/widget/RecyclerView$OnScrollListener;)V",
              new_obj(env, "com/garrinor/gtpl/ui2/PagedScrollListener", "(" SELF ")V", self));
    call_void(env, movies(env, self), "clear", "()V");
    set_int(env, self, "page", 0);
    set_bool(env, grid_adapter, "hasMore", JNI_FALSE);
    load(env, self, 1);
    return root;
}

NATIVE(void, ui2_PagedMovieFragment_onDestroyView)(JNIEnv *env, jobject self) {
    call_super_void(env, self, "androidx/fragment/app/Fragment", "onDestroyView", "()V");
    call_void(env, get_obj(env, self, "viewCache", "Ljava/util/Map;"), "clear", "()V");
}

/* A page has come (PagedMovieResponseListener): its programmes are added; the loading row stays while more pages follow. */
NATIVE(void, ui2_PagedMovieFragment_onSearchResponse)(JNIEnv *env, jclass cls, jobject self, jobject hud, jobject response) {
    if (hud != NULL) dialog_dismiss(env, hud);
    jobject rows = call_obj(env, response, "optJSONArray", "(" STR ")Lorg/json/JSONArray;", jstr(env, "programmes"));
    jint n = rows ? call_int(env, rows, "length", "()I") : 0;
    for (jint i = 0; i < n; i++) {
        jobject row = call_obj(env, rows, "optJSONObject", "(I)Lorg/json/JSONObject;", i);
        list_add(env, movies(env, self), new_obj(env, "com/garrinor/gtpl/model/Program", "(Lorg/json/JSONObject;)V", row));
    }
    jint page = call_int(env, response, "optInt", "(" STR ")I", jstr(env, "page"));
    set_int(env, self, "page", page);
    set_int(env, self, "totalPages", call_int(env, response, "optInt", "(" STR ")I", jstr(env, "lastPage")));
    set_bool(env, self, "loading", JNI_FALSE);
    set_bool(env, adapter(env, self), "hasMore", page < get_int(env, self, "totalPages"));
    call_void(env, adapter(env, self), "notifyDataSetChanged", "()V");
}

NATIVE(void, ui2_PagedMovieFragment_onSearchError)(JNIEnv *env, jclass cls, jobject hud, jobject self, jobject error) {
    if (hud != NULL) dialog_dismiss(env, hud);
    set_bool(env, self, "loading", JNI_FALSE);
    jobject context = get_obj(env, self, "context", "Landroid/content/Context;");
    error_dialog(env, context, res_string(env, context, "tv_load_failed"), NULL);
}

/* The page the list has scrolled to (PagedScrollListener). */
NATIVE(void, ui2_PagedMovieFragment_onPageChanged)(JNIEnv *env, jobject self, jint page) {
    load(env, self, page);
}

/* PagedAdapter: the programmes, then a full-width loading row while more pages follow */
NATIVE(jboolean, ui2_PagedMovieFragment_00024PagedAdapter_canLoadMore)(JNIEnv *env, jobject self) {
    return get_bool(env, self, "hasMore") && !get_bool(env, owner(env, self), "loading");
}

NATIVE(jint, ui2_PagedMovieFragment_00024PagedAdapter_getItemCount)(JNIEnv *env, jobject self) {
    return count(env, owner(env, self)) + (get_bool(env, self, "hasMore") ? 1 : 0);
}

NATIVE(jint, ui2_PagedMovieFragment_00024PagedAdapter_getItemViewType)(JNIEnv *env, jobject self, jint position) {
    return position >= count(env, owner(env, self)) ? get_int(env, self, "loadingViewType") : 0;
}

NATIVE(jobject, ui2_PagedMovieFragment_00024PagedAdapter_onCreateViewHolder)(JNIEnv *env, jobject self, jobject parent, jint type) {
    jobject inflater = call_static_obj(env, "android/view/LayoutInflater", "from", "(Landroid/content/Context;)Landroid/view/LayoutInflater;",
                                       call_obj(env, parent, "getContext", "()Landroid/content/Context;"));
    int loading = type == get_int(env, self, "loadingViewType");
    jobject view = call_obj(env, inflater, "inflate", "(ILandroid/view/ViewGroup;Z)Landroid/view/View;",
                            res_id(env, "layout", loading ? "item_loading" : "item_movie"), parent, JNI_FALSE);
    return new_obj(env, loading ? ADAPTER "$LoadingViewHolder" : ADAPTER "$PagedMovieViewHolder", "(L" ADAPTER ";Landroid/view/View;)V", self, view);
}

static void text(JNIEnv *env, jobject holder, const char *field, jobject row, const char *key) {
    view_set_text(env, get_obj(env, holder, field, "Landroid/widget/TextView;"), get_obj(env, row, key, STR));
}

NATIVE(void, ui2_PagedMovieFragment_00024PagedAdapter_onBindViewHolder)(JNIEnv *env, jobject self, jobject holder, jint position) {
    jobject fragment = owner(env, self);
    if (position >= count(env, fragment)) return;
    jobject row = list_get(env, movies(env, fragment), position);
    text(env, holder, "nameText", row, "title");
    text(env, holder, "channelText", row, "channelName");
    text(env, holder, "timeText", row, "startDateTime");
    text(env, holder, "langText", row, "genre");
    call_void(env, get_obj(env, holder, "numberLabel", "Ljp/shts/android/library/TriangleLabelView;"), "setPrimaryText", "(" STR ")V", get_obj(env, row, "lcn", STR));
    /* placeholder art */
    call_void(env, get_obj(env, holder, "image", "Landroid/widget/ImageView;"), "setImageResource", "(I)V", res_id(env, "drawable", "banner1"));
    call_void(env, get_obj(env, holder, "channelImage", "Landroid/widget/ImageView;"), "setImageResource", "(I)V", res_id(env, "drawable", "logo"));
}
