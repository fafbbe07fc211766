/* PagedMovieFragment: a genre tab: its programmes in a two-column grid, page by page. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_PagedMovieFragment.h"
#include "com_garrinor_gtpl_ui2_PagedMovieFragment_PagedAdapter.h"

#define SELF "Lcom/garrinor/gtpl/ui2/PagedMovieFragment;"
#define ADAPTER "com/garrinor/gtpl/ui2/PagedMovieFragment$PagedAdapter"
#define PAGE_SIZE 6

static jobject owner(JNIEnv *env, jobject inner) { return get_obj(env, inner, "this$0", SELF); }
static jobject movies(JNIEnv *env, jobject self) { return get_obj(env, self, "movieList", ALIST); }
static jint count(JNIEnv *env, jobject self) { return list_size(env, movies(env, self)); }
static jobject adapter(JNIEnv *env, jobject self) { return get_obj(env, self, "adapter", "L" ADAPTER ";"); }

static jstring argument(JNIEnv *env, jobject self, const char *key) {
    jobject args = call_obj(env, self, "getArguments", "()" BUNDLE);
    return args ? call_obj(env, args, "getString", "(" STR STR ")" STR, jstr(env, key), jstr(env, "")) : jstr(env, "");
}

static void load(JNIEnv *env, jobject self, jint page) {
    jobject context = get_obj(env, self, "context", CTX);
    jobject hud = page == 1 ? show_hud(env, context) : NULL;
    jobject body = new_obj(env, "org/json/JSONObject", "()V");
    const char *put = "(" STR OBJ ")" JSON;
    call_obj(env, body, "put", put, jstr(env, "q"), argument(env, self, "query"));
    call_obj(env, body, "put", put, jstr(env, "genre"), argument(env, self, "category"));
    call_obj(env, body, "put", "(" STR "I)" JSON, jstr(env, "page"), page);
    call_obj(env, body, "put", "(" STR "I)" JSON, jstr(env, "size"), PAGE_SIZE);
    set_bool(env, self, "loading", JNI_TRUE);
    volley_send(env, new_obj(env, "com/garrinor/gtpl/ui2/PagedJsonRequest",
                      "(" STR JSON "Lcom/android/volley/Response$Listener;Lcom/android/volley/Response$ErrorListener;)V",
                      service_url(env, jstr(env, "https://api.example/catalog/programmes")), body,
                      new_obj(env, "com/garrinor/gtpl/ui2/PagedMovieResponseListener", "(" SELF HUD ")V", self, hud),
                      new_obj(env, "com/garrinor/gtpl/ui2/PagedMovieErrorListener", "(" HUD SELF ")V", hud, self)));
}

NATIVE(void, ui2_PagedMovieFragment_setFilter)(JNIEnv *env, jclass cls, jobject self, jstring query, jstring category) {
    jobject args = new_obj(env, "android/os/Bundle", "()V");
    call_void(env, args, "putString", "(" STR STR ")V", jstr(env, "query"), query);
    call_void(env, args, "putString", "(" STR STR ")V", jstr(env, "category"), category);
    call_void(env, self, "setArguments", "(" BUNDLE ")V", args);
}

NATIVE(jobject, ui2_PagedMovieFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = inflate_layout(env, inflater, "fragment_recycler", container);
    jobject context = call_obj(env, self, "requireContext", "()" CTX);
    set_obj(env, self, "rootView", VIEW, root);
    set_obj(env, self, "context", CTX, context);
    jobject manager = new_obj(env, "androidx/recyclerview/widget/GridLayoutManager", "(" CTX "I)V", context, 2);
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

NATIVE(void, ui2_PagedMovieFragment_onSearchResponse)(JNIEnv *env, jclass cls, jobject self, jobject hud, jobject response) {
    if (hud != NULL) dialog_dismiss(env, hud);
    jobject rows = call_obj(env, response, "optJSONArray", "(" STR ")Lorg/json/JSONArray;", jstr(env, "programmes"));
    jint n = rows ? call_int(env, rows, "length", "()I") : 0;
    for (jint i = 0; i < n; i++) {
        jobject row = call_obj(env, rows, "optJSONObject", "(I)" JSON, i);
        list_add(env, movies(env, self), new_obj(env, "com/garrinor/gtpl/model/Program", "(" JSON ")V", row));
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
    jobject context = get_obj(env, self, "context", CTX);
    error_dialog(env, context, res_string(env, context, "tv_load_failed"), NULL);
}

NATIVE(void, ui2_PagedMovieFragment_onPageChanged)(JNIEnv *env, jobject self, jint page) {
    load(env, self, page);
}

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
    jobject inflater = call_static_obj(env, "android/view/LayoutInflater", "from", "(" CTX ")" INFLATER,
                                       call_obj(env, parent, "getContext", "()" CTX));
    int loading = type == get_int(env, self, "loadingViewType");
    jobject view = call_obj(env, inflater, "inflate", "(I" VGROUP "Z)" VIEW,
                            res_id(env, "layout", loading ? "item_loading" : "item_movie"), parent, JNI_FALSE);
    return new_obj(env, loading ? ADAPTER "$LoadingViewHolder" : ADAPTER "$PagedMovieViewHolder", "(L" ADAPTER ";" VIEW ")V", self, view);
}

static void text(JNIEnv *env, jobject holder, const char *field, jobject row, const char *key) {
    view_set_text(env, get_obj(env, holder, field, TEXTV), get_obj(env, row, key, STR));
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
    call_void(env, get_obj(env, holder, "image", "Landroid/widget/ImageView;"), "setImageResource", "(I)V", res_id(env, "drawable", "banner1"));
    call_void(env, get_obj(env, holder, "channelImage", "Landroid/widget/ImageView;"), "setImageResource", "(I)V", res_id(env, "drawable", "logo"));
}
