/* GenreFragment: the TV guide's genre tabs, and the payment answers. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_GenreFragment.h"

NATIVE(void, ui2_GenreFragment_handleResponse)(JNIEnv *env, jclass cls, jobject fragment, jobject progress, jobject response) {
    call_static_void(env, "com/garrinor/gtpl/ui2/GenreFragment", "onGenresLoaded",
                     "(Lcom/garrinor/gtpl/ui2/GenreFragment;" HUD JSON ")V", fragment, progress, response);
}

NATIVE(void, ui2_GenreFragment_showError)(JNIEnv *env, jclass cls, jobject progress, jobject fragment, jthrowable error) {
    call_static_void(env, "com/garrinor/gtpl/ui2/GenreFragment", "onGenresFailed",
                     "(" HUD "Lcom/garrinor/gtpl/ui2/GenreFragment;Lcom/android/volley/VolleyError;)V",
                     progress, fragment, error);
}

#include "com_garrinor_gtpl_ui2_GenreFragment_GenrePagerAdapter.h"

#define GENRE_SELF "Lcom/garrinor/gtpl/ui2/GenreFragment;"
#define GENRE_HUD HUD
#define GENRE_STR STR

NATIVE(jobject, ui2_GenreFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = inflate_layout(env, inflater, "fragment_genre", container);
    jobject context = call_obj(env, self, "requireContext", "()" CTX);
    set_obj(env, self, "rootView", VIEW, root);
    set_obj(env, self, "context", CTX, context);
    jobject hud = show_hud(env, context);
    volley_send(env, new_obj(env, "com/garrinor/gtpl/ui2/GenreRequest", "(" GENRE_STR "Lcom/android/volley/Response$Listener;Lcom/android/volley/Response$ErrorListener;)V",
                            service_url(env, get_obj(env, self, "genreUrl", GENRE_STR)),
                            new_obj(env, "com/garrinor/gtpl/ui2/PaymentResponseListener", "(" GENRE_SELF GENRE_HUD ")V", self, hud),
                            new_obj(env, "com/garrinor/gtpl/ui2/PaymentErrorListener", "(" GENRE_HUD GENRE_SELF ")V", hud, self)));
    return root;
}

NATIVE(void, ui2_GenreFragment_onDestroyView)(JNIEnv *env, jobject self) {
    call_super_void(env, self, "androidx/fragment/app/Fragment", "onDestroyView", "()V");
    call_void(env, get_obj(env, self, "viewCache", "Ljava/util/Map;"), "clear", "()V");
}

NATIVE(void, ui2_GenreFragment_onGenresLoaded)(JNIEnv *env, jclass cls, jobject self, jobject hud, jobject response) {
    dialog_dismiss(env, hud);
    jobject root = get_obj(env, self, "rootView", VIEW);
    if (root == NULL || !call_bool(env, self, "isAdded", "()Z")) return;
    jobject titles = get_obj(env, self, "titles", ALIST), ids = get_obj(env, self, "ids", ALIST);
    call_void(env, titles, "clear", "()V");
    call_void(env, ids, "clear", "()V");
    jobject adapter = new_obj(env, "com/garrinor/gtpl/ui2/GenreFragment$GenrePagerAdapter", "(" GENRE_SELF FMGR ")V",
                              self, call_obj(env, self, "getChildFragmentManager", "()" FMGR));
    jobject genres = call_obj(env, response, "optJSONArray", "(" GENRE_STR ")Lorg/json/JSONArray;", jstr(env, "genres"));
    jint n = genres ? call_int(env, genres, "length", "()I") : 0;
    for (jint i = 0; i < n; i++) {
        jobject genre = call_obj(env, genres, "optJSONObject", "(I)" JSON, i);
        jobject id = call_obj(env, genre, "optString", "(" GENRE_STR ")" GENRE_STR, jstr(env, "id"));
        jobject name = call_obj(env, genre, "optString", "(" GENRE_STR ")" GENRE_STR, jstr(env, "name"));
        list_add(env, ids, id);
        list_add(env, titles, name);
        jobject tab;
        if (call_bool(env, id, "equals", "(" OBJ ")Z", jstr(env, "movies"))) {
            tab = new_obj(env, "com/garrinor/gtpl/ui2/MovieGridFragment", "()V");
        } else {
            tab = new_obj(env, "com/garrinor/gtpl/ui2/PagedMovieFragment", "()V");
            call_static_void(env, "com/garrinor/gtpl/ui2/PagedMovieFragment", "setFilter", "(Lcom/garrinor/gtpl/ui2/PagedMovieFragment;" GENRE_STR GENRE_STR ")V",
                             tab, jstr(env, ""), name);
        }
        call_void(env, adapter, "addFragment", "(Landroidx/fragment/app/Fragment;" GENRE_STR ")V", tab, name);
    }
    jobject pager = find_view(env, root, "genre_pager");
    call_void(env, pager, "setAdapter", "(Landroidx/viewpager/widget/PagerAdapter;)V", adapter);
    call_void(env, find_view(env, root, "genre_tabs"), "setupWithViewPager", "(Landroidx/viewpager/widget/ViewPager;)V", pager);
}

NATIVE(void, ui2_GenreFragment_onGenresFailed)(JNIEnv *env, jclass cls, jobject hud, jobject self, jobject error) {
    dialog_dismiss(env, hud);
    jobject context = get_obj(env, self, "context", CTX);
    error_dialog(env, context, call_obj(env, context, "getString", "(I)" GENRE_STR, res_id(env, "string", "tv_load_failed")), NULL);
}

NATIVE(jint, ui2_GenreFragment_00024GenrePagerAdapter_getCount)(JNIEnv *env, jobject self) {
    return list_size(env, get_obj(env, self, "fragments", ALIST));
}

NATIVE(jobject, ui2_GenreFragment_00024GenrePagerAdapter_getPageTitle)(JNIEnv *env, jobject self, jint position) {
    return list_get(env, get_obj(env, self, "pageTitles", ALIST), position);
}

NATIVE(jobject, ui2_GenreFragment_00024GenrePagerAdapter_getItem)(JNIEnv *env, jobject self, jint position) {
    return list_get(env, get_obj(env, self, "fragments", ALIST), position);
}

NATIVE(void, ui2_GenreFragment_00024GenrePagerAdapter_addFragment)(JNIEnv *env, jobject self, jobject fragment, jstring title) {
    list_add(env, get_obj(env, self, "fragments", ALIST), fragment);
    list_add(env, get_obj(env, self, "pageTitles", ALIST), title);
}
