package com.garrinor.gtpl.ui2;

import com.kaopiz.kprogresshud.f_2;

/**
 * Holds the fragment and progressHud given at construction, both final, for the native onResponse
 * to use.
 */
public final class PagedMovieResponseListener implements g.a.a.p.b {
    public final PagedMovieFragment fragment;
    public final f_2 progressHud;

    static {
        System.loadLibrary("mygtpl");
    }

    public PagedMovieResponseListener(PagedMovieFragment fragment, f_2 progressHud) {
        this.fragment = fragment;
        this.progressHud = progressHud;
    }

    @Override
    public final native void onResponse(Object response);
}
