/* MovieGridFragment: the Movies tab: films released since startYear as cards, page by page; a card ... */
#include <stdio.h>

#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_MovieGridFragment.h"
#include "com_garrinor_gtpl_ui2_MovieGridFragment_GridAdapter.h"

#define SELF "Lcom/garrinor/gtpl/ui2/MovieGridFragment;"
#define ADAPTER "com/garrinor/gtpl/ui2/MovieGridFragment$GridAdapter"
#define LISTENERS "Lcom/android/volley/Response$Listener;Lcom/android/volley/Response$ErrorListener;)V"
#define PAGE_SIZE 3

static jobject movies(JNIEnv *env, jobject self) { return get_obj(env, self, "movies", ALIST); }

static jobject page_url(JNIEnv *env, jobject self, jint page) {
    char url[256];
    snprintf(url, sizeof url, "https://api.example/catalog/programmes?type=Movie&from_year=%d&size=%d&page=%d", get_int(env, self, "startYear"), PAGE_SIZE, page);
    jobject ref = new_obj(env, "kotlin/jvm/internal/Ref$ObjectRef", "()V");
    set_obj(env, ref, "element", OBJ, service_url(env, jstr(env, url)));
    return ref;
}

static void add_page(JNIEnv *env, jobject self, jobject hud, jobject response) {
    if (hud != NULL) dialog_dismiss(env, hud);
    jobject rows = call_obj(env, response, "optJSONArray", "(" STR ")Lorg/json/JSONArray;", jstr(env, "programmes"));
    jint n = rows ? call_int(env, rows, "length", "()I") : 0;
    for (jint i = 0; i < n; i++) {
        jobject row = call_obj(env, rows, "optJSONObject", "(I)" JSON, i);
        jobject movie = new_obj(env, "java/util/HashMap", "()V");
        for (jobject keys = call_obj(env, row, "keys", "()Ljava/util/Iterator;"); call_bool(env, keys, "hasNext", "()Z");) {
            jobject key = call_obj(env, keys, "next", "()" OBJ);
            call_obj(env, movie, "put", "(" OBJ OBJ ")" OBJ, key, call_obj(env, row, "optString", "(" STR ")" STR, key));
        }
        list_add(env, movies(env, self), movie);
    }
    call_void(env, get_obj(env, self, "adapter", "L" ADAPTER ";"), "notifyDataSetChanged", "()V");
}

static void failed(JNIEnv *env, jobject self, jobject hud) {
    if (hud != NULL) dialog_dismiss(env, hud);
    jobject context = get_obj(env, self, "context", CTX);
    error_dialog(env, context, res_string(env, context, "tv_load_failed"), NULL);
}

NATIVE(jobject, ui2_MovieGridFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = inflate_layout(env, inflater, "fragment_recycler", container);
    jobject context = call_obj(env, self, "requireContext", "()" CTX);
    set_obj(env, self, "rootView", VIEW, root);
    set_obj(env, self, "context", CTX, context);
    jobject manager = new_obj(env, "androidx/recyclerview/widget/GridLayoutManager", "(" CTX "I)V", context, 2);
    set_obj(env, self, "layoutManager", "Landroidx/recyclerview/widget/GridLayoutManager;", manager);
    jobject grid_adapter = new_obj(env, ADAPTER, "(" SELF CTX ALIST ")V", self, context, movies(env, self));
    set_obj(env, self, "adapter", "L" ADAPTER ";", grid_adapter);
    call_void(env, root, "setLayoutManager", "(Landroidx/recyclerview/widget/RecyclerView$LayoutManager;)V", manager);
    call_void(env, root, "setAdapter", "(Landroidx/recyclerview/widget/RecyclerView$Adapter;)V", grid_adapter);
    call_void(env, movies(env, self), "clear", "()V");
    set_int(env, self, "page", 1);
    jobject hud = show_hud(env, context);
    volley_send(env, new_obj(env, "com/garrinor/gtpl/ui2/GridJsonRequestA", "(Lkotlin/jvm/internal/Ref$ObjectRef;" LISTENERS, page_url(env, self, 1),
                      new_obj(env, "com/garrinor/gtpl/ui2/ResponseListener2", "(" SELF HUD ")V", self, hud),
                      new_obj(env, "com/garrinor/gtpl/ui2/ErrorResponseListener", "(" HUD SELF ")V", hud, self)));
    return root;
}

NATIVE(void, ui2_MovieGridFragment_onDestroyView)(JNIEnv *env, jobject self) {
    call_super_void(env, self, "androidx/fragment/app/Fragment", "onDestroyView", "()V");
    call_void(env, get_obj(env, self, "viewCache", "Ljava/util/Map;"), "clear", "()V");
}

NATIVE(void, ui2_MovieGridFragment_onSearchResponse)(JNIEnv *env, jclass cls, jobject self, jobject hud, jobject response) {
    add_page(env, self, hud, response);
}

NATIVE(void, ui2_MovieGridFragment_onSearchError)(JNIEnv *env, jclass cls, jobject hud, jobject self, jobject error) {
    failed(env, self, hud);
}

NATIVE(void, ui2_MovieGridFragment_onPageResponse)(JNIEnv *env, jclass cls, jobject self, jobject hud, jobject response) {
    add_page(env, self, hud, response);
}

NATIVE(void, ui2_MovieGridFragment_onPageError)(JNIEnv *env, jclass cls, jobject hud, jobject self, jobject error) {
    failed(env, self, hud);
}

NATIVE(jint, ui2_MovieGridFragment_00024GridAdapter_getItemCount)(JNIEnv *env, jobject self) {
    return list_size(env, get_obj(env, self, "movies", ALIST));
}

NATIVE(jobject, ui2_MovieGridFragment_00024GridAdapter_onCreateViewHolder)(JNIEnv *env, jobject self, jobject parent, jint type) {
    jobject inflater = call_static_obj(env, "android/view/LayoutInflater", "from", "(" CTX ")" INFLATER,
                                       get_obj(env, self, "context", CTX));
    jobject view = inflate_layout(env, inflater, "item_movie_grid", parent);
    return new_obj(env, ADAPTER "$GridViewHolder", "(L" ADAPTER ";" VIEW ")V", self, view);
}

static jobject value(JNIEnv *env, jobject movie, const char *key) {
    return call_obj(env, movie, "get", "(" OBJ ")" OBJ, jstr(env, key));
}

NATIVE(void, ui2_MovieGridFragment_00024GridAdapter_onBindViewHolder)(JNIEnv *env, jobject self, jobject holder, jint position) {
    jobject list = get_obj(env, self, "movies", ALIST);
    jobject movie = list_get(env, list, position);
    view_set_text(env, get_obj(env, holder, "nameText", TEXTV), value(env, movie, "title"));
    view_set_text(env, get_obj(env, holder, "langText", TEXTV), value(env, movie, "language"));
    call_void(env, get_obj(env, holder, "numberLabel", "Ljp/shts/android/library/TriangleLabelView;"), "setPrimaryText", "(" STR ")V", value(env, movie, "release_year"));
    call_void(env, get_obj(env, holder, "image", "Landroid/widget/ImageView;"), "setImageResource", "(I)V", res_id(env, "drawable", "banner1"));
    jobject fragment = get_obj(env, self, "this$0", SELF);
    view_on_click(env, get_obj(env, holder, "genreCard", "Landroidx/cardview/widget/CardView;"), new_obj(env, "com/garrinor/gtpl/ui2/ItemClickListener2", "(" SELF "L" ADAPTER ";I)V", fragment, self, position));
    jint size = list_size(env, list), page = get_int(env, fragment, "page");
    if (position == size - 1 && size == page * PAGE_SIZE) {
        set_int(env, fragment, "page", page + 1);
        volley_send(env, new_obj(env, "com/garrinor/gtpl/ui2/GridJsonRequestB", "(Lkotlin/jvm/internal/Ref$ObjectRef;" LISTENERS, page_url(env, fragment, page + 1),
                          new_obj(env, "com/garrinor/gtpl/ui2/LoginResponseListener", "(" SELF HUD ")V", fragment, NULL),
                          new_obj(env, "com/garrinor/gtpl/ui2/ReportErrorListener", "(" HUD SELF ")V", NULL, fragment)));
    }
}

NATIVE(void, ui2_MovieGridFragment_00024GridAdapter_onItemClick)(JNIEnv *env, jclass cls, jobject fragment, jobject self, jint position, jobject view) {
    jobject movie = list_get(env, get_obj(env, self, "movies", ALIST), position);
    jobject list = new_obj(env, "com/garrinor/gtpl/ui2/MovieListFragment", "()V");
    set_obj(env, list, "query", STR, value(env, movie, "title"));
    set_obj(env, list, "category", STR, value(env, movie, "programtype"));
    jobject activity = call_obj(env, fragment, "getActivity", "()Landroidx/fragment/app/FragmentActivity;");
    call_void(env, activity, "A", "(" STR ")V", value(env, movie, "title"));
    call_void(env, activity, "B", "(Landroidx/fragment/app/Fragment;)V", list);
}
