/*
 * Volley success callback holding a PagedMovieFragment and a KProgressHUD, taking the fragment
 * first; it implements the raw Listener type, so the native onResponse receives the payload as a
 * plain Object.
 */
package com.garrinor.gtpl.ui2;

import com.kaopiz.kprogresshud.KProgressHUD;

public final class PagedMovieResponseListener implements com.android.volley.Response.Listener {
    public final PagedMovieFragment fragment;
    public final KProgressHUD progressHud;

    static {
        System.loadLibrary("mygtpl");
    }

    public PagedMovieResponseListener(PagedMovieFragment fragment, KProgressHUD progressHud) {
        this.fragment = fragment;
        this.progressHud = progressHud;
    }

    @Override
    public final native void onResponse(Object response);
}
