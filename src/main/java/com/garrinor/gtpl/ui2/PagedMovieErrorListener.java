package com.garrinor.gtpl.ui2;

import com.kaopiz.kprogresshud.f_2;

/**
 * The constructor takes progressHud first, which is the reverse of PagedMovieResponseListener.
 * Check the argument order when building either one.
 */
public final class PagedMovieErrorListener implements g.a.a.p.a {
    public final f_2 progressHud;
    public final PagedMovieFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    public PagedMovieErrorListener(f_2 progressHud, PagedMovieFragment fragment) {
        this.progressHud = progressHud;
        this.fragment = fragment;
    }

    @Override
    public final native void onErrorResponse(g.a.a.u error);
}
