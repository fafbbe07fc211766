/* MovieGridFragment: the Movies tab: films released since startYear as cards, page by page. */
#include <stdio.h>

#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_MovieGridFragment.h"
#include "com_garrinor_gtpl_ui2_MovieGridFragment_GridAdapter.h"
#include "com_garrinor_gtpl_ui2_PagedMovieFragment.h"

#define UI2 "com/garrinor/gtpl/ui2/"
#define SELF "L" UI2 "MovieGridFragment;"
#define ADAPTER UI2 "MovieGridFragment$GridAdapter"
#define PAGE_SIZE 3

void ui2_load_failed(JNIEnv *, jobject, jobject);
void ui2_add_programmes(JNIEnv *, jobject, jobject, const char *);
void ui2_recycler(JNIEnv *, jobject, jobject, jobject, jobject);
void ui2_send_ref(JNIEnv *, const char *, const char *, jobject, jobject);
jobject ui2_inflate(JNIEnv *, jobject, const char *, jobject);
void ui2_open(JNIEnv *, jobject, jobject, jobject);
jobject ui2_value(JNIEnv *, jobject, const char *);

static jobject movies(JNIEnv *env, jobject self) { return get_obj(env, self, "movies", ALIST); }

static void send_page(JNIEnv *env, jobject self, jint page, const char *request, jobject listener, jobject error_listener) {
    char url[256];
    snprintf(url, sizeof url, "https://api.example/catalog/programmes?type=Movie&from_year=%d&size=%d&page=%d", get_int(env, self, "startYear"), PAGE_SIZE, page);
    ui2_send_ref(env, request, url, listener, error_listener);
}

NATIVE(jobject, ui2_MovieGridFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = fragment_view(env, self, inflater, container, "fragment_recycler");
    jobject context = get_obj(env, self, "context", CTX);
    jobject manager = new_obj(env, "androidx/recyclerview/widget/GridLayoutManager", "(" CTX "I)V", context, 2);
    set_obj(env, self, "layoutManager", "Landroidx/recyclerview/widget/GridLayoutManager;", manager);
    jobject grid_adapter = new_obj(env, ADAPTER, "(" SELF CTX ALIST ")V", self, context, movies(env, self));
    set_obj(env, self, "adapter", "L" ADAPTER ";", grid_adapter);
    ui2_recycler(env, root, manager, NULL, grid_adapter);
    call_void(env, movies(env, self), "clear", "()V");
    set_int(env, self, "page", 1);
    jobject hud = show_hud(env, context);
    send_page(env, self, 1, UI2 "GridFirstPageRequest", new_obj(env, UI2 "MovieGridResponseListener", "(" SELF HUD ")V", self, hud),
              new_obj(env, UI2 "ErrorResponseListener", "(" HUD SELF ")V", hud, self));
    return root;
}

NATIVE(void, ui2_MovieGridFragment_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/Fragment");
}

NATIVE(void, ui2_MovieGridFragment_onSearchResponse)(JNIEnv *env, jclass cls, jobject self, jobject hud, jobject response) {
    if (hud != NULL) dialog_dismiss(env, hud);
    ui2_add_programmes(env, response, movies(env, self), NULL);
    call_void(env, get_obj(env, self, "adapter", "L" ADAPTER ";"), "notifyDataSetChanged", "()V");
}

NATIVE(void, ui2_MovieGridFragment_onSearchError)(JNIEnv *env, jclass cls, jobject hud, jobject self, jobject error) {
    ui2_load_failed(env, hud, self);
}

NATIVE(void, ui2_MovieGridFragment_onPageResponse)(JNIEnv *env, jclass cls, jobject self, jobject hud, jobject response) {
    Java_com_garrinor_gtpl_ui2_MovieGridFragment_onSearchResponse(env, cls, self, hud, response);
}

NATIVE(void, ui2_MovieGridFragment_onPageError)(JNIEnv *env, jclass cls, jobject hud, jobject self, jobject error) {
    Java_com_garrinor_gtpl_ui2_MovieGridFragment_onSearchError(env, cls, hud, self, error);
}

NATIVE(jint, ui2_MovieGridFragment_00024GridAdapter_getItemCount)(JNIEnv *env, jobject self) {
    return list_size(env, movies(env, self));
}

NATIVE(jobject, ui2_MovieGridFragment_00024GridAdapter_onCreateViewHolder)(JNIEnv *env, jobject self, jobject parent, jint type) {
    jobject view = ui2_inflate(env, get_obj(env, self, "context", CTX), "item_movie_grid", parent);
    return new_obj(env, ADAPTER "$GridViewHolder", "(L" ADAPTER ";" VIEW ")V", self, view);
}

NATIVE(void, ui2_MovieGridFragment_00024GridAdapter_onBindViewHolder)(JNIEnv *env, jobject self, jobject holder, jint position) {
    jobject list = movies(env, self), movie = list_get(env, list, position);
    view_set_text(env, get_obj(env, holder, "nameText", TEXTV), ui2_value(env, movie, "title"));
    view_set_text(env, get_obj(env, holder, "langText", TEXTV), ui2_value(env, movie, "language"));
    call_void(env, get_obj(env, holder, "numberLabel", "Ljp/shts/android/library/TriangleLabelView;"), "setPrimaryText", "(" STR ")V",
              ui2_value(env, movie, "release_year"));
    call_void(env, get_obj(env, holder, "image", "Landroid/widget/ImageView;"), "setImageResource", "(I)V", res_id(env, "drawable", "banner1"));
    jobject fragment = get_obj(env, self, "this$0", SELF);
    view_on_click(env, get_obj(env, holder, "genreCard", "Landroidx/cardview/widget/CardView;"),
                  new_obj(env, UI2 "MovieClickListener", "(" SELF "L" ADAPTER ";I)V", fragment, self, position));
    jint size = list_size(env, list), page = get_int(env, fragment, "page");
    if (position == size - 1 && size == page * PAGE_SIZE) {
        set_int(env, fragment, "page", page + 1);
        send_page(env, fragment, page + 1, UI2 "GridNextPageRequest", new_obj(env, UI2 "LoginResponseListener", "(" SELF HUD ")V", fragment, NULL),
                  new_obj(env, UI2 "ReportErrorListener", "(" HUD SELF ")V", NULL, fragment));
    }
}

NATIVE(void, ui2_MovieGridFragment_00024GridAdapter_onItemClick)(JNIEnv *env, jclass cls, jobject fragment, jobject self, jint position, jobject view) {
    jobject movie = list_get(env, movies(env, self), position);
    jobject list = new_obj(env, UI2 "MovieListFragment", "()V");
    /* the film's query and category as its arguments, set as a genre tab's are */
    Java_com_garrinor_gtpl_ui2_PagedMovieFragment_setFilter(env, NULL, list, ui2_value(env, movie, "title"), ui2_value(env, movie, "programtype"));
    ui2_open(env, fragment, ui2_value(env, movie, "title"), list);
}
