/* MovieListFragment: the showings of a programme (query) of a type (category). */
#include <stdio.h>
#include <stdlib.h>

#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_MovieListFragment.h"
#include "com_garrinor_gtpl_ui2_MovieListFragment_MovieAdapter.h"

#define UI2 "com/garrinor/gtpl/ui2/"
#define SELF "L" UI2 "MovieListFragment;"
#define ADAPTER UI2 "MovieListFragment$MovieAdapter"

void ui2_load_failed(JNIEnv *, jobject, jobject);
void ui2_add_programmes(JNIEnv *, jobject, jobject, const char *);
void ui2_recycler(JNIEnv *, jobject, jobject, jobject, jobject);
jobject ui2_inflate(JNIEnv *, jobject, const char *, jobject);
jobject ui2_value(JNIEnv *, jobject, const char *);
jstring ui2_argument(JNIEnv *, jobject, const char *);

/* The film's query and category come in the arguments, which a recreated screen gets back. */
static char *encoded(JNIEnv *env, jobject self, const char *key) {
    return cstr(env, call_static_obj(env, "android/net/Uri", "encode", "(" STR ")" STR, ui2_argument(env, self, key)));
}

NATIVE(jobject, ui2_MovieListFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = fragment_view(env, self, inflater, container, "fragment_recycler");
    jobject context = get_obj(env, self, "context", CTX);
    jobject list_adapter = new_obj(env, ADAPTER, "(" SELF CTX ALIST ")V", self, context, new_obj(env, "java/util/ArrayList", "()V"));
    set_obj(env, self, "adapter", "L" ADAPTER ";", list_adapter);
    ui2_recycler(env, root, NULL, context, list_adapter);
    char *query = encoded(env, self, "query"), *type = encoded(env, self, "category"), url[512];
    snprintf(url, sizeof url, "https://api.example/catalog/programmes?size=50&q=%s&type=%s", query, type);
    free(query);
    free(type);
    jobject hud = show_hud(env, context);
    volley_send(env, new_obj(env, UI2 "MovieJsonRequest",
                             "(" STR "Lcom/android/volley/Response$Listener;Lcom/android/volley/Response$ErrorListener;)V",
                             service_url(env, jstr(env, url)), new_obj(env, UI2 "ResponseSuccessListener", "(" SELF HUD ")V", self, hud),
                             new_obj(env, UI2 "ProgressErrorListener", "(" HUD SELF ")V", hud, self)));
    return root;
}

NATIVE(void, ui2_MovieListFragment_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/Fragment");
}

NATIVE(void, ui2_MovieListFragment_handleResponse)(JNIEnv *env, jclass cls, jobject self, jobject hud, jobject response) {
    dialog_dismiss(env, hud);
    jobject list_adapter = get_obj(env, self, "adapter", "L" ADAPTER ";"), movies = get_obj(env, list_adapter, "movies", ALIST);
    call_void(env, movies, "clear", "()V");
    ui2_add_programmes(env, response, movies, NULL);
    call_void(env, list_adapter, "notifyDataSetChanged", "()V");
}

NATIVE(void, ui2_MovieListFragment_handleError)(JNIEnv *env, jclass cls, jobject hud, jobject self, jobject error) {
    ui2_load_failed(env, hud, self);
}

NATIVE(jint, ui2_MovieListFragment_00024MovieAdapter_getItemCount)(JNIEnv *env, jobject self) {
    return list_size(env, get_obj(env, self, "movies", ALIST));
}

NATIVE(jobject, ui2_MovieListFragment_00024MovieAdapter_onCreateViewHolder)(JNIEnv *env, jobject self, jobject parent, jint type) {
    jobject view = ui2_inflate(env, get_obj(env, self, "context", CTX), "item_movie_list", parent);
    return new_obj(env, ADAPTER "$MovieViewHolder", "(L" ADAPTER ";" VIEW ")V", self, view);
}

static void text(JNIEnv *env, jobject holder, const char *field, jobject value) { view_set_text(env, get_obj(env, holder, field, TEXTV), value); }

NATIVE(void, ui2_MovieListFragment_00024MovieAdapter_onBindViewHolder)(JNIEnv *env, jobject self, jobject holder, jint position) {
    jobject movie = list_get(env, get_obj(env, self, "movies", ALIST), position);
    jobject when = ui2_value(env, movie, "startdatetime"), channel = ui2_value(env, movie, "channelname");
    text(env, holder, "nameText", ui2_value(env, movie, "title"));
    text(env, holder, "timeText", res_format2(env, get_obj(env, self, "context", CTX), "tv_when", when, channel));
    text(env, holder, "langText", ui2_value(env, movie, "language"));
    text(env, holder, "descText", ui2_value(env, movie, "synopsis"));
    call_void(env, get_obj(env, holder, "image", "Landroid/widget/ImageView;"), "setImageResource", "(I)V", res_id(env, "drawable", "banner1"));
}
