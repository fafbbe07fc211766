/*
 * Volley error callback that passes a failed request's error to native code. It keeps the
 * KProgressHUD and MovieListFragment passed in, both final and fixed at construction, so the
 * handler can reach either.
 */
package com.garrinor.gtpl.ui2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kaopiz.kprogresshud.KProgressHUD;

public final class ProgressErrorListener implements Response.ErrorListener {
    public final KProgressHUD progressHud;
    public final MovieListFragment presenter;

    // Native method bodies come from this library.
    static {
        System.loadLibrary("mygtpl");
    }

    public ProgressErrorListener(KProgressHUD kProgressHUD, MovieListFragment movieListFragment) {
        progressHud = kProgressHUD;
        this.presenter = movieListFragment;
    }

    @Override
    public final native void onErrorResponse(VolleyError error);
}
