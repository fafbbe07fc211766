/* GenreFragment: the TV guide's genre tabs, and the payment answers. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_GenreFragment.h"
#include "com_garrinor_gtpl_ui2_GenreFragment_GenrePagerAdapter.h"

#define UI2 "com/garrinor/gtpl/ui2/"
#define OUTER UI2 "GenreFragment"
#define SELF "L" OUTER ";"
#define PAGED UI2 "PagedMovieFragment"

void ui2_load_failed(JNIEnv *, jobject, jobject);

NATIVE(jobject, ui2_GenreFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = fragment_view(env, self, inflater, container, "fragment_genre");
    jobject context = get_obj(env, self, "context", CTX);
    jobject hud = show_hud(env, context);
    volley_send(env, new_obj(env, UI2 "GenreRequest", "(" STR "Lcom/android/volley/Response$Listener;Lcom/android/volley/Response$ErrorListener;)V",
                             service_url(env, get_obj(env, self, "genreUrl", STR)),
                             new_obj(env, UI2 "PaymentResponseListener", "(" SELF HUD ")V", self, hud),
                             new_obj(env, UI2 "PaymentErrorListener", "(" HUD SELF ")V", hud, self)));
    return root;
}

NATIVE(void, ui2_GenreFragment_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/Fragment");
}

NATIVE(void, ui2_GenreFragment_handleResponse)(JNIEnv *env, jclass cls, jobject self, jobject hud, jobject response) {
    dialog_dismiss(env, hud);
    jobject root = get_obj(env, self, "rootView", VIEW);
    if (root == NULL || !call_bool(env, self, "isAdded", "()Z")) return;
    jobject titles = get_obj(env, self, "titles", ALIST), ids = get_obj(env, self, "ids", ALIST);
    call_void(env, titles, "clear", "()V");
    call_void(env, ids, "clear", "()V");
    jobject adapter = new_obj(env, OUTER "$GenrePagerAdapter", "(" SELF FMGR ")V", self, call_obj(env, self, "getChildFragmentManager", "()" FMGR));
    jobject genres = call_obj(env, response, "optJSONArray", "(" STR ")Lorg/json/JSONArray;", jstr(env, "genres"));
    jint n = genres ? call_int(env, genres, "length", "()I") : 0;
    for (jint i = 0; i < n; i++) {
        jobject genre = call_obj(env, genres, "optJSONObject", "(I)" JSON, i);
        jobject id = call_obj(env, genre, "optString", "(" STR ")" STR, jstr(env, "id"));
        jobject name = call_obj(env, genre, "optString", "(" STR ")" STR, jstr(env, "name"));
        list_add(env, ids, id);
        list_add(env, titles, name);
        jobject tab;
        if (call_bool(env, id, "equals", "(" OBJ ")Z", jstr(env, "movies"))) {
            tab = new_obj(env, UI2 "MovieGridFragment", "()V");
        } else {
            tab = new_obj(env, PAGED, "()V");
            call_static_void(env, PAGED, "setFilter", "(L" PAGED ";" STR STR ")V", tab, jstr(env, ""), name);
        }
        call_void(env, adapter, "addFragment", "(Landroidx/fragment/app/Fragment;" STR ")V", tab, name);
    }
    jobject pager = find_view(env, root, "genre_pager");
    call_void(env, pager, "setAdapter", "(Landroidx/viewpager/widget/PagerAdapter;)V", adapter);
    call_void(env, find_view(env, root, "genre_tabs"), "setupWithViewPager", "(Landroidx/viewpager/widget/ViewPager;)V", pager);
}

NATIVE(void, ui2_GenreFragment_showError)(JNIEnv *env, jclass cls, jobject hud, jobject self, jthrowable error) {
    ui2_load_failed(env, hud, self);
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
