/* PagedMovieFragment: a genre tab: its programmes in a two-column grid, page by page. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_PagedMovieFragment.h"
#include "com_garrinor_gtpl_ui2_PagedMovieFragment_PagedAdapter.h"

#define UI2 "com/garrinor/gtpl/ui2/"
#define SELF "L" UI2 "PagedMovieFragment;"
#define ADAPTER UI2 "PagedMovieFragment$PagedAdapter"
#define PAGE_SIZE 6

void ui2_load_failed(JNIEnv *, jobject, jobject);
jobject ui2_inflate_in(JNIEnv *, jobject, const char *);
void ui2_bind_programme(JNIEnv *, jobject, jobject, const char *, jint);
void ui2_add_programmes(JNIEnv *, jobject, jobject, const char *);
void ui2_recycler(JNIEnv *, jobject, jobject, jobject, jobject);

static jobject owner(JNIEnv *env, jobject inner) { return get_obj(env, inner, "this$0", SELF); }
static jobject movies(JNIEnv *env, jobject self) { return get_obj(env, self, "movieList", ALIST); }
static jint count(JNIEnv *env, jobject self) { return list_size(env, movies(env, self)); }
static jobject adapter(JNIEnv *env, jobject self) { return get_obj(env, self, "adapter", "L" ADAPTER ";"); }

/* The fragment's string argument of that key; "" when it has none. MovieListFragment reads its film this way too. */
jstring ui2_argument(JNIEnv *env, jobject self, const char *key) {
    jobject args = call_obj(env, self, "getArguments", "()" BUNDLE);
    return args ? call_obj(env, args, "getString", "(" STR STR ")" STR, jstr(env, key), jstr(env, "")) : jstr(env, "");
}

NATIVE(void, ui2_PagedMovieFragment_onPageChanged)(JNIEnv *env, jobject self, jint page) {
    jobject hud = page == 1 ? show_hud(env, get_obj(env, self, "context", CTX)) : NULL;
    jobject body = new_obj(env, "org/json/JSONObject", "()V");
    call_obj(env, body, "put", "(" STR OBJ ")" JSON, jstr(env, "q"), ui2_argument(env, self, "query"));
    call_obj(env, body, "put", "(" STR OBJ ")" JSON, jstr(env, "genre"), ui2_argument(env, self, "category"));
    call_obj(env, body, "put", "(" STR "I)" JSON, jstr(env, "page"), page);
    call_obj(env, body, "put", "(" STR "I)" JSON, jstr(env, "size"), PAGE_SIZE);
    set_bool(env, self, "loading", JNI_TRUE);
    volley_send(env, new_obj(env, UI2 "PagedJsonRequest",
                             "(" STR JSON "Lcom/android/volley/Response$Listener;Lcom/android/volley/Response$ErrorListener;)V",
                             service_url(env, jstr(env, "https://api.example/catalog/programmes")), body,
                             new_obj(env, UI2 "PagedMovieResponseListener", "(" SELF HUD ")V", self, hud),
                             new_obj(env, UI2 "PagedMovieErrorListener", "(" HUD SELF ")V", hud, self)));
}

NATIVE(void, ui2_PagedMovieFragment_setFilter)(JNIEnv *env, jclass cls, jobject self, jstring query, jstring category) {
    jobject args = new_obj(env, "android/os/Bundle", "()V");
    call_void(env, args, "putString", "(" STR STR ")V", jstr(env, "query"), query);
    call_void(env, args, "putString", "(" STR STR ")V", jstr(env, "category"), category);
    call_void(env, self, "setArguments", "(" BUNDLE ")V", args);
}

NATIVE(jobject, ui2_PagedMovieFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = fragment_view(env, self, inflater, container, "fragment_recycler");
    jobject context = get_obj(env, self, "context", CTX);
    jobject manager = new_obj(env, "androidx/recyclerview/widget/GridLayoutManager", "(" CTX "I)V", context, 2);
    call_void(env, manager, "setSpanSizeLookup", "(Landroidx/recyclerview/widget/GridLayoutManager$SpanSizeLookup;)V",
              new_obj(env, UI2 "SpanSizeLookup", "(" SELF ")V", self));
    set_obj(env, self, "layoutManager", "Landroidx/recyclerview/widget/GridLayoutManager;", manager);
    jobject grid_adapter = new_obj(env, ADAPTER, "(" SELF ")V", self);
    set_obj(env, self, "adapter", "L" ADAPTER ";", grid_adapter);
    ui2_recycler(env, root, manager, NULL, grid_adapter);
    call_void(env, root, "addOnScrollListener", "(Landroidx/recyclerview/widget/RecyclerView$OnScrollListener;)V",
              new_obj(env, UI2 "PagedScrollListener", "(" SELF ")V", self));
    call_void(env, movies(env, self), "clear", "()V");
    set_int(env, self, "page", 0);
    set_bool(env, grid_adapter, "hasMore", JNI_FALSE);
    Java_com_garrinor_gtpl_ui2_PagedMovieFragment_onPageChanged(env, self, 1);
    return root;
}

NATIVE(void, ui2_PagedMovieFragment_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/Fragment");
}

NATIVE(void, ui2_PagedMovieFragment_onSearchResponse)(JNIEnv *env, jclass cls, jobject self, jobject hud, jobject response) {
    if (hud != NULL) dialog_dismiss(env, hud);
    ui2_add_programmes(env, response, movies(env, self), "com/garrinor/gtpl/model/Program");
    jint page = call_int(env, response, "optInt", "(" STR ")I", jstr(env, "page"));
    set_int(env, self, "page", page);
    set_int(env, self, "totalPages", call_int(env, response, "optInt", "(" STR ")I", jstr(env, "lastPage")));
    set_bool(env, self, "loading", JNI_FALSE);
    set_bool(env, adapter(env, self), "hasMore", page < get_int(env, self, "totalPages"));
    call_void(env, adapter(env, self), "notifyDataSetChanged", "()V");
}

NATIVE(void, ui2_PagedMovieFragment_onSearchError)(JNIEnv *env, jclass cls, jobject hud, jobject self, jobject error) {
    set_bool(env, self, "loading", JNI_FALSE);
    ui2_load_failed(env, hud, self);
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
    int loading = type == get_int(env, self, "loadingViewType");
    jobject view = ui2_inflate_in(env, parent, loading ? "item_loading" : "item_movie");
    return new_obj(env, loading ? ADAPTER "$LoadingViewHolder" : ADAPTER "$PagedMovieViewHolder", "(L" ADAPTER ";" VIEW ")V", self, view);
}

NATIVE(void, ui2_PagedMovieFragment_00024PagedAdapter_onBindViewHolder)(JNIEnv *env, jobject self, jobject holder, jint position) {
    jobject fragment = owner(env, self);
    if (position >= count(env, fragment)) return;
    ui2_bind_programme(env, holder, list_get(env, movies(env, fragment), position), "langText", res_id(env, "drawable", "banner1"));
}
