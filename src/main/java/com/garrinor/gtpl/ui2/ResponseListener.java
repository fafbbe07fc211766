/*
 * A Volley success listener that holds a KProgressHUD and a MoviesFragment, and whose native
 * onResponse receives the result.
 */
package com.garrinor.gtpl.ui2;

/**
 * Implements the raw Listener type, so onResponse receives the response as a plain Object and any
 * cast happens in its native body.
 */
public final class ResponseListener implements com.android.volley.Response.Listener {

    @Override
    native public final void onResponse(Object response);

    public final com.kaopiz.kprogresshud.KProgressHUD hud;

    public final MoviesFragment target;

    static {
        System.loadLibrary("mygtpl");
    }

    public ResponseListener(com.kaopiz.kprogresshud.KProgressHUD hud, MoviesFragment target) {
        super();
        this.hud = hud;
        this.target = target;
    }
}
