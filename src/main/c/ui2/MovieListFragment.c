/* MovieListFragment: the showings of a programme (query) of a type (category), with times, channels ... */
#include <stdio.h>
#include <stdlib.h>

#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_MovieListFragment.h"
#include "com_garrinor_gtpl_ui2_MovieListFragment_MovieAdapter.h"

#define SELF "Lcom/garrinor/gtpl/ui2/MovieListFragment;"
#define ADAPTER "com/garrinor/gtpl/ui2/MovieListFragment$MovieAdapter"

static char *encoded(JNIEnv *env, jobject self, const char *field) {
    return cstr(env, call_static_obj(env, "android/net/Uri", "encode", "(" STR ")" STR, get_obj(env, self, field, STR)));
}

NATIVE(jobject, ui2_MovieListFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = inflate_layout(env, inflater, "fragment_recycler", container);
    jobject context = call_obj(env, self, "requireContext", "()" CTX);
    set_obj(env, self, "rootView", VIEW, root);
    set_obj(env, self, "context", CTX, context);
    jobject list_adapter = new_obj(env, ADAPTER, "(" SELF CTX ALIST ")V", self, context, new_obj(env, "java/util/ArrayList", "()V"));
    set_obj(env, self, "adapter", "L" ADAPTER ";", list_adapter);
    call_void(env, root, "setLayoutManager", "(Landroidx/recyclerview/widget/RecyclerView$LayoutManager;)V",
              new_obj(env, "androidx/recyclerview/widget/LinearLayoutManager", "(" CTX ")V", context));
    call_void(env, root, "setAdapter", "(Landroidx/recyclerview/widget/RecyclerView$Adapter;)V", list_adapter);
    char *query = encoded(env, self, "query"), *type = encoded(env, self, "category"), url[512];
    snprintf(url, sizeof url, "https://api.example/catalog/programmes?size=50&q=%s&type=%s", query, type);
    free(query);
    free(type);
    jobject hud = show_hud(env, context);
    volley_send(env, new_obj(env, "com/garrinor/gtpl/ui2/MovieJsonRequest", "(" STR "Lcom/android/volley/Response$Listener;Lcom/android/volley/Response$ErrorListener;)V",
                      service_url(env, jstr(env, url)), new_obj(env, "com/garrinor/gtpl/ui2/ResponseSuccessListener", "(" SELF HUD ")V", self, hud),
                      new_obj(env, "com/garrinor/gtpl/ui2/ProgressErrorListener", "(" HUD SELF ")V", hud, self)));
    return root;
}

NATIVE(void, ui2_MovieListFragment_onDestroyView)(JNIEnv *env, jobject self) {
    call_super_void(env, self, "androidx/fragment/app/Fragment", "onDestroyView", "()V");
    call_void(env, get_obj(env, self, "viewCache", "Ljava/util/Map;"), "clear", "()V");
}

NATIVE(void, ui2_MovieListFragment_handleResponse)(JNIEnv *env, jclass cls, jobject self, jobject hud, jobject response) {
    dialog_dismiss(env, hud);
    jobject list_adapter = get_obj(env, self, "adapter", "L" ADAPTER ";");
    jobject movies = get_obj(env, list_adapter, "movies", ALIST);
    call_void(env, movies, "clear", "()V");
    jobject rows = call_obj(env, response, "optJSONArray", "(" STR ")Lorg/json/JSONArray;", jstr(env, "programmes"));
    jint n = rows ? call_int(env, rows, "length", "()I") : 0;
    for (jint i = 0; i < n; i++) {
        jobject row = call_obj(env, rows, "optJSONObject", "(I)" JSON, i);
        jobject movie = new_obj(env, "java/util/HashMap", "()V");
        for (jobject keys = call_obj(env, row, "keys", "()Ljava/util/Iterator;"); call_bool(env, keys, "hasNext", "()Z");) {
            jobject key = call_obj(env, keys, "next", "()" OBJ);
            call_obj(env, movie, "put", "(" OBJ OBJ ")" OBJ, key, call_obj(env, row, "optString", "(" STR ")" STR, key));
        }
        list_add(env, movies, movie);
    }
    call_void(env, list_adapter, "notifyDataSetChanged", "()V");
}

NATIVE(void, ui2_MovieListFragment_handleError)(JNIEnv *env, jclass cls, jobject hud, jobject self, jobject error) {
    dialog_dismiss(env, hud);
    jobject context = get_obj(env, self, "context", CTX);
    error_dialog(env, context, res_string(env, context, "tv_load_failed"), NULL);
}

NATIVE(jint, ui2_MovieListFragment_00024MovieAdapter_getItemCount)(JNIEnv *env, jobject self) {
    return list_size(env, get_obj(env, self, "movies", ALIST));
}

NATIVE(jobject, ui2_MovieListFragment_00024MovieAdapter_onCreateViewHolder)(JNIEnv *env, jobject self, jobject parent, jint type) {
    jobject inflater = call_static_obj(env, "android/view/LayoutInflater", "from", "(" CTX ")" INFLATER,
                                       get_obj(env, self, "context", CTX));
    jobject view = inflate_layout(env, inflater, "item_movie_list", parent);
    return new_obj(env, ADAPTER "$MovieViewHolder", "(L" ADAPTER ";" VIEW ")V", self, view);
}

static jobject value(JNIEnv *env, jobject movie, const char *key) {
    return call_obj(env, movie, "get", "(" OBJ ")" OBJ, jstr(env, key));
}

static void text(JNIEnv *env, jobject holder, const char *field, jobject value) {
    view_set_text(env, get_obj(env, holder, field, TEXTV), value);
}

NATIVE(void, ui2_MovieListFragment_00024MovieAdapter_onBindViewHolder)(JNIEnv *env, jobject self, jobject holder, jint position) {
    jobject movie = list_get(env, get_obj(env, self, "movies", ALIST), position);
    jobject context = get_obj(env, self, "context", CTX);
    jobjectArray args = (*env)->NewObjectArray(env, 2, (*env)->FindClass(env, "java/lang/Object"), NULL);
    (*env)->SetObjectArrayElement(env, args, 0, value(env, movie, "startdatetime"));
    (*env)->SetObjectArrayElement(env, args, 1, value(env, movie, "channelname"));
    text(env, holder, "nameText", value(env, movie, "title"));
    text(env, holder, "timeText", call_obj(env, context, "getString", "(I[" OBJ ")" STR, res_id(env, "string", "tv_when"), args));
    text(env, holder, "langText", value(env, movie, "language"));
    text(env, holder, "descText", value(env, movie, "synopsis"));
    call_void(env, get_obj(env, holder, "image", "Landroid/widget/ImageView;"), "setImageResource", "(I)V", res_id(env, "drawable", "banner1"));
}
