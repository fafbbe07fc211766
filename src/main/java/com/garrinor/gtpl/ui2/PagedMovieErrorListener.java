/*
 * Volley error callback that captures a KProgressHUD and a PagedMovieFragment at construction and
 * passes the error to a native onErrorResponse from the mygtpl library; Volley calls at most one
 * of a request's success and error listeners.
 */
package com.garrinor.gtpl.ui2;

import com.kaopiz.kprogresshud.KProgressHUD;

public final class PagedMovieErrorListener implements com.android.volley.Response.ErrorListener {
    public final KProgressHUD progressHud;
    public final PagedMovieFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    public PagedMovieErrorListener(KProgressHUD progressHud, PagedMovieFragment fragment) {
        this.progressHud = progressHud;
        this.fragment = fragment;
    }

    @Override
    public final native void onErrorResponse(com.android.volley.VolleyError error);
}
