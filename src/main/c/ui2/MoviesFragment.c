/* MoviesFragment: the TV guide: programmes page by page, searched by programme, channel or actor. */
#include <stdio.h>
#include <stdlib.h>

#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_MoviesFragment.h"
#include "com_garrinor_gtpl_ui2_MoviesFragment_MoviesAdapter.h"

#define UI2 "com/garrinor/gtpl/ui2/"
#define SELF "L" UI2 "MoviesFragment;"
#define ADAPTER UI2 "MoviesFragment$MoviesAdapter"
#define PAGE_SIZE 5
#define IME_ACTION_SEARCH 3
#define VOICE_REQUEST 7

void ui2_load_failed(JNIEnv *env, jobject hud, jobject fragment) {
    if (hud != NULL) dialog_dismiss(env, hud);
    jobject context = get_obj(env, fragment, "context", CTX);
    error_dialog(env, context, res_string(env, context, "tv_load_failed"), NULL);
}

/* context NULL: parent's. */
jobject ui2_inflate(JNIEnv *env, jobject context, const char *layout, jobject parent) {
    if (context == NULL) context = call_obj(env, parent, "getContext", "()" CTX);
    return inflate_layout(env, call_static_obj(env, "android/view/LayoutInflater", "from", "(" CTX ")" INFLATER, context), layout, parent);
}

jobject ui2_inflate_in(JNIEnv *env, jobject parent, const char *layout) { return ui2_inflate(env, NULL, layout, parent); }

jint ui2_drawable(JNIEnv *env, jstring name, const char *fallback) {
    char *text = cstr(env, name);
    jint art = res_id(env, "drawable", text);
    free(text);
    return art ? art : res_id(env, "drawable", fallback);
}

/* manager NULL: a LinearLayoutManager of context. */
void ui2_recycler(JNIEnv *env, jobject list, jobject manager, jobject context, jobject adapter) {
    if (manager == NULL) manager = new_obj(env, "androidx/recyclerview/widget/LinearLayoutManager", "(" CTX ")V", context);
    call_void(env, list, "setLayoutManager", "(Landroidx/recyclerview/widget/RecyclerView$LayoutManager;)V", manager);
    call_void(env, list, "setAdapter", "(Landroidx/recyclerview/widget/RecyclerView$Adapter;)V", adapter);
}

void ui2_send_ref(JNIEnv *env, const char *request, const char *url, jobject listener, jobject error_listener) {
    jobject ref = new_obj(env, "kotlin/jvm/internal/Ref$ObjectRef", "()V");
    set_obj(env, ref, "element", OBJ, service_url(env, jstr(env, url)));
    volley_send(env, new_obj(env, request,
                      "(Lkotlin/jvm/internal/Ref$ObjectRef;Lcom/android/volley/Response$Listener;Lcom/android/volley/Response$ErrorListener;)V",
                      ref, listener, error_listener));
}

static jobject owner(JNIEnv *env, jobject inner) { return get_obj(env, inner, "this$0", SELF); }
static jobject movies(JNIEnv *env, jobject self) { return get_obj(env, self, "movies", ALIST); }
static jobject adapter(JNIEnv *env, jobject self) { return get_obj(env, self, "adapter", "L" ADAPTER ";"); }
static jint shown(JNIEnv *env, jobject adapter) { return list_size(env, movies(env, owner(env, adapter))); }

/* The answer's programmes into list: as model(row), or with no model as HashMaps of strings. */
void ui2_add_programmes(JNIEnv *env, jobject response, jobject list, const char *model) {
    jobject rows = call_obj(env, response, "optJSONArray", "(" STR ")Lorg/json/JSONArray;", jstr(env, "programmes"));
    jint n = rows ? call_int(env, rows, "length", "()I") : 0;
    for (jint i = 0; i < n; i++) {
        jobject row = call_obj(env, rows, "optJSONObject", "(I)" JSON, i);
        if (model) {
            list_add(env, list, new_obj(env, model, "(" JSON ")V", row));
            continue;
        }
        jobject movie = new_obj(env, "java/util/HashMap", "()V");
        for (jobject keys = call_obj(env, row, "keys", "()Ljava/util/Iterator;"); call_bool(env, keys, "hasNext", "()Z");) {
            jobject key = call_obj(env, keys, "next", "()" OBJ);
            call_obj(env, movie, "put", "(" OBJ OBJ ")" OBJ, key, call_obj(env, row, "optString", "(" STR ")" STR, key));
        }
        list_add(env, list, movie);
    }
}

NATIVE(void, ui2_MoviesFragment_loadPage)(JNIEnv *env, jobject self, jint page) {
    jobject hud = page == 1 ? show_hud(env, get_obj(env, self, "context", CTX)) : NULL;
    char *query = cstr(env, call_static_obj(env, "android/net/Uri", "encode", "(" STR ")" STR, get_obj(env, self, "searchText", STR)));
    char url[512];
    snprintf(url, sizeof url, "https://api.example/catalog/programmes?size=%d&page=%d&q=%s", PAGE_SIZE, page, query);
    free(query);
    ui2_send_ref(env, UI2 "HeadersRequest", url, new_obj(env, UI2 "ResponseListener", "(" HUD SELF ")V", hud, self),
                 new_obj(env, UI2 "RequestErrorListener", "(" HUD SELF ")V", hud, self));
}

static void search(JNIEnv *env, jobject self, jobject text) {
    set_obj(env, self, "searchText", STR, call_obj(env, call_obj(env, text, "toString", "()" STR), "trim", "()" STR));
    set_int(env, self, "pageNo", 1);
    set_int(env, self, "lastPage", 0);
    call_void(env, movies(env, self), "clear", "()V");
    call_void(env, adapter(env, self), "notifyDataSetChanged", "()V");
    Java_com_garrinor_gtpl_ui2_MoviesFragment_loadPage(env, self, 1);
}

static jobject search_field(JNIEnv *env, jobject self) { return find_view(env, get_obj(env, self, "rootView", VIEW), "et_search"); }

NATIVE(void, ui2_MoviesFragment_onCreate)(JNIEnv *env, jobject self, jobject state) {
    call_super_void(env, self, "androidx/fragment/app/Fragment", "onCreate", "(" BUNDLE ")V", state);
}

NATIVE(jobject, ui2_MoviesFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = fragment_view(env, self, inflater, container, "fragment_movies");
    jobject context = get_obj(env, self, "context", CTX);
    jobject manager = new_obj(env, "androidx/recyclerview/widget/GridLayoutManager", "(" CTX "I)V", context, 1);
    set_obj(env, self, "layoutManager", "Landroidx/recyclerview/widget/GridLayoutManager;", manager);
    jobject list_adapter = new_obj(env, ADAPTER, "(" SELF ")V", self);
    set_obj(env, self, "adapter", "L" ADAPTER ";", list_adapter);
    jobject list = find_view(env, root, "movies_list");
    ui2_recycler(env, list, manager, NULL, list_adapter);
    call_void(env, list, "addOnScrollListener", "(Landroidx/recyclerview/widget/RecyclerView$OnScrollListener;)V",
              new_obj(env, UI2 "ScrollListener", "(" SELF ")V", self));
    jobject field = find_view(env, root, "et_search");
    call_void(env, field, "addTextChangedListener", "(Landroid/text/TextWatcher;)V", new_obj(env, UI2 "SearchWatcher", "(" SELF ")V", self));
    call_void(env, field, "setOnEditorActionListener", "(Landroid/widget/TextView$OnEditorActionListener;)V",
              new_obj(env, UI2 "SearchActionListener", "(" SELF ")V", self));
    const char *buttons[][2] = {{"btn_search", UI2 "GuideSearchClickListener"}, {"btn_clear", UI2 "GuideClearClickListener"},
                                {"btn_voice", UI2 "VoiceSearchClickListener"}};
    for (int i = 0; i < 3; i++) view_on_click(env, find_view(env, root, buttons[i][0]), new_obj(env, buttons[i][1], "(" SELF ")V", self));
    search(env, self, get_obj(env, self, "searchText", STR));
    return root;
}

NATIVE(void, ui2_MoviesFragment_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/Fragment");
}

NATIVE(void, ui2_MoviesFragment_onActivityResult)(JNIEnv *env, jobject self, jint request, jint result, jobject data) {
    call_super_void(env, self, "androidx/fragment/app/Fragment", "onActivityResult", "(II" INTENT ")V", request, result, data);
    if (request != VOICE_REQUEST || result != -1 || data == NULL) return;
    jobject words = call_obj(env, data, "getStringArrayListExtra", "(" STR ")" ALIST, jstr(env, "android.speech.extra.RESULTS"));
    if (words == NULL || list_size(env, words) == 0) return;
    jobject text = list_get(env, words, 0);
    view_set_text(env, search_field(env, self), text);
    search(env, self, text);
}

static void answered(JNIEnv *env, jobject hud, jobject self) {
    if (hud != NULL) dialog_dismiss(env, hud);
    set_bool(env, self, "loadingMore", JNI_FALSE);
    call_void(env, adapter(env, self), "hideLoading", "()V");
}

NATIVE(void, ui2_MoviesFragment_onPageResponse)(JNIEnv *env, jclass cls, jobject hud, jobject self, jobject response) {
    jobject list = movies(env, self);
    answered(env, hud, self);
    jint page = call_int(env, response, "optInt", "(" STR ")I", jstr(env, "page"));
    if (page == 1) call_void(env, list, "clear", "()V");
    ui2_add_programmes(env, response, list, "com/garrinor/gtpl/model/ProgramSummary");
    set_int(env, self, "pageNo", page);
    set_int(env, self, "lastPage", call_int(env, response, "optInt", "(" STR ")I", jstr(env, "lastPage")));
    call_void(env, adapter(env, self), "notifyDataSetChanged", "()V");
    call_void(env, find_view(env, get_obj(env, self, "rootView", VIEW), "movies_empty"), "setVisibility", "(I)V", list_size(env, list) == 0 ? 0 : 8);
}

NATIVE(void, ui2_MoviesFragment_onPageError)(JNIEnv *env, jclass cls, jobject hud, jobject self, jobject error) {
    answered(env, hud, self);
    ui2_load_failed(env, NULL, self);
}

NATIVE(jboolean, ui2_MoviesFragment_onSearchAction)(JNIEnv *env, jclass cls, jobject self, jobject view, jint action, jobject event) {
    if (action != IME_ACTION_SEARCH) return JNI_FALSE;
    search(env, self, call_obj(env, view, "getText", "()" CHARS));
    return JNI_TRUE;
}

NATIVE(void, ui2_MoviesFragment_onSearchClick)(JNIEnv *env, jclass cls, jobject self, jobject view) {
    search(env, self, call_obj(env, search_field(env, self), "getText", "()Landroid/text/Editable;"));
}

NATIVE(void, ui2_MoviesFragment_onClearClick)(JNIEnv *env, jclass cls, jobject self, jobject view) {
    view_set_text(env, search_field(env, self), jstr(env, ""));
}

NATIVE(void, ui2_MoviesFragment_onVoiceClick)(JNIEnv *env, jclass cls, jobject self, jobject view) {
    jobject intent = new_obj(env, "android/content/Intent", "(" STR ")V", jstr(env, "android.speech.action.RECOGNIZE_SPEECH"));
    call_obj(env, intent, "putExtra", "(" STR STR ")" INTENT, jstr(env, "android.speech.extra.LANGUAGE_MODEL"), jstr(env, "free_form"));
    call_void(env, self, "startActivityForResult", "(" INTENT "I)V", intent, VOICE_REQUEST);
    check_exception(env);
}

static void show_loading(JNIEnv *env, jobject self, jboolean loading) {
    if (get_bool(env, self, "loadingShown") == loading) return;
    set_bool(env, self, "loadingShown", loading);
    call_void(env, self, loading ? "notifyItemInserted" : "notifyItemRemoved", "(I)V", shown(env, self));
}

NATIVE(void, ui2_MoviesFragment_00024MoviesAdapter_showLoading)(JNIEnv *env, jobject self) {
    show_loading(env, self, JNI_TRUE);
}

NATIVE(void, ui2_MoviesFragment_00024MoviesAdapter_hideLoading)(JNIEnv *env, jobject self) {
    show_loading(env, self, JNI_FALSE);
}

NATIVE(jint, ui2_MoviesFragment_00024MoviesAdapter_getItemCount)(JNIEnv *env, jobject self) {
    return shown(env, self) + (get_bool(env, self, "loadingShown") ? 1 : 0);
}

NATIVE(jint, ui2_MoviesFragment_00024MoviesAdapter_getItemViewType)(JNIEnv *env, jobject self, jint position) {
    return get_int(env, self, position >= shown(env, self) ? "loadingViewType" : "itemViewType");
}

NATIVE(jobject, ui2_MoviesFragment_00024MoviesAdapter_onCreateViewHolder)(JNIEnv *env, jobject self, jobject parent, jint type) {
    int loading = type == get_int(env, self, "loadingViewType");
    jobject view = ui2_inflate_in(env, parent, loading ? "item_loading" : "item_movie");
    return new_obj(env, loading ? ADAPTER "$LoadingViewHolder" : ADAPTER "$MovieViewHolder", "(L" ADAPTER ";" VIEW ")V", self, view);
}

/* A programme (ProgramSummary or Program) into an item_movie holder. */
void ui2_bind_programme(JNIEnv *env, jobject holder, jobject row, const char *language, jint art) {
    const char *texts[][2] = {{"nameText", "title"}, {"channelText", "channelName"}, {"timeText", "startDateTime"}, {language, "genre"}};
    for (int i = 0; i < 4; i++) view_set_text(env, get_obj(env, holder, texts[i][0], TEXTV), get_obj(env, row, texts[i][1], STR));
    call_void(env, get_obj(env, holder, "numberLabel", "Ljp/shts/android/library/TriangleLabelView;"), "setPrimaryText", "(" STR ")V", get_obj(env, row, "lcn", STR));
    call_void(env, get_obj(env, holder, "image", "Landroid/widget/ImageView;"), "setImageResource", "(I)V", art);
    call_void(env, get_obj(env, holder, "channelImage", "Landroid/widget/ImageView;"), "setImageResource", "(I)V", res_id(env, "drawable", "logo"));
}

NATIVE(void, ui2_MoviesFragment_00024MoviesAdapter_onBindViewHolder)(JNIEnv *env, jobject self, jobject holder, jint position) {
    jobject list = movies(env, owner(env, self));
    if (position >= list_size(env, list)) return;
    jobject row = list_get(env, list, position);
    ui2_bind_programme(env, holder, row, "languageText", ui2_drawable(env, get_obj(env, row, "poster", STR), "logo"));
}
