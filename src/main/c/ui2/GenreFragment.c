/* com.garrinor.gtpl.ui2.GenreFragment: the TV guide's genre tabs, and the payment answers. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_GenreFragment.h"

/* The payment listeners' bridges (issue 5): PaymentResponseListener's answer and PaymentErrorListener's
 * failure go to the genre loader's onGenresLoaded / onGenresFailed. */
NATIVE(void, ui2_GenreFragment_handleResponse)(JNIEnv *env, jclass cls, jobject fragment, jobject progress, jobject response) {
    call_static_void(env, "com/garrinor/gtpl/ui2/GenreFragment", "onGenresLoaded",
                     "(Lcom/garrinor/gtpl/ui2/GenreFragment;Lcom/kaopiz/kprogresshud/KProgressHUD;Lorg/json/JSONObject;)V", fragment, progress, response);
}

NATIVE(void, ui2_GenreFragment_showError)(JNIEnv *env, jclass cls, jobject progress, jobject fragment, jthrowable error) {
    call_static_void(env, "com/garrinor/gtpl/ui2/GenreFragment", "onGenresFailed",
                     "(Lcom/kaopiz/kprogresshud/KProgressHUD;Lcom/garrinor/gtpl/ui2/GenreFragment;Lcom/android/volley/VolleyError;)V",
                     progress, fragment, error);
}

/* ---- the genre tabs (issue 8) ---- */
#include "com_garrinor_gtpl_ui2_GenreFragment_GenrePagerAdapter.h"

#define GENRE_SELF "Lcom/garrinor/gtpl/ui2/GenreFragment;"
#define GENRE_HUD "Lcom/kaopiz/kprogresshud/KProgressHUD;"
#define GENRE_STR "Ljava/lang/String;"

NATIVE(jobject, ui2_GenreFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = inflate_layout(env, inflater, "fragment_genre", container);
    jobject context = call_obj(env, self, "requireContext", "()Landroid/content/Context;");
    set_obj(env, self, "rootView", "Landroid/view/View;", root);
    set_obj(env, self, "context", "Landroid/content/Context;", context);
    /* the genres, heaviest first; the answer comes through PaymentResponseListener / PaymentErrorListener */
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

/* One tab a genre: the Movies genre as the film cards (MovieGridFragment), the others as paged programmes. */
NATIVE(void, ui2_GenreFragment_onGenresLoaded)(JNIEnv *env, jclass cls, jobject self, jobject hud, jobject response) {
    dialog_dismiss(env, hud);
    jobject root = get_obj(env, self, "rootView", "Landroid/view/View;");
    if (root == NULL || !call_bool(env, self, "isAdded", "()Z")) return;
    jobject titles = get_obj(env, self, "titles", "Ljava/util/ArrayList;"), ids = get_obj(env, self, "ids", "Ljava/util/ArrayList;");
    call_void(env, titles, "clear", "()V");
    call_void(env, ids, "clear", "()V");
    jobject adapter = new_obj(env, "com/garrinor/gtpl/ui2/GenreFragment$GenrePagerAdapter", "(" GENRE_SELF "Landroidx/fragment/app/FragmentManager;)V",
                              self, call_obj(env, self, "getChildFragmentManager", "()Landroidx/fragment/app/FragmentManager;"));
    jobject genres = call_obj(env, response, "optJSONArray", "(" GENRE_STR ")Lorg/json/JSONArray;", jstr(env, "genres"));
    jint n = genres ? call_int(env, genres, "length", "()I") : 0;
    for (jint i = 0; i < n; i++) {
        jobject genre = call_obj(env, genres, "optJSONObject", "(I)Lorg/json/JSONObject;", i);
        jobject id = call_obj(env, genre, "optString", "(" GENRE_STR ")" GENRE_STR, jstr(env, "id"));
        jobject name = call_obj(env, genre, "optString", "(" GENRE_STR ")" GENRE_STR, jstr(env, "name"));
        list_add(env, ids, id);
        list_add(env, titles, name);
        jobject tab;
        if (call_bool(env, id, "equals", "(Ljava/lang/Object;)Z", jstr(env, "movies"))) {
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
    jobject context = get_obj(env, self, "context", "Landroid/content/Context;");
    error_dialog(env, context, call_obj(env, context, "getString", "(I)" GENRE_STR, res_id(env, "string", "tv_load_failed")), NULL);
}

/* GenrePagerAdapter: the tabs' fragments and titles */
NATIVE(jint, ui2_GenreFragment_00024GenrePagerAdapter_getCount)(JNIEnv *env, jobject self) {
    return list_size(env, get_obj(env, self, "fragments", "Ljava/util/ArrayList;"));
}

NATIVE(jobject, ui2_GenreFragment_00024GenrePagerAdapter_getPageTitle)(JNIEnv *env, jobject self, jint position) {
    return list_get(env, get_obj(env, self, "pageTitles", "Ljava/util/ArrayList;"), position);
}

NATIVE(jobject, ui2_GenreFragment_00024GenrePagerAdapter_getItem)(JNIEnv *env, jobject self, jint position) {
    return list_get(env, get_obj(env, self, "fragments", "Ljava/util/ArrayList;"), position);
}

NATIVE(void, ui2_GenreFragment_00024GenrePagerAdapter_addFragment)(JNIEnv *env, jobject self, jobject fragment, jstring title) {
    list_add(env, get_obj(env, self, "fragments", "Ljava/util/ArrayList;"), fragment);
    list_add(env, get_obj(env, self, "pageTitles", "Ljava/util/ArrayList;"), title);
}
