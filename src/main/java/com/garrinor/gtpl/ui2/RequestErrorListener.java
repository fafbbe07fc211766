/*
 * A Volley error listener that carries a KProgressHUD and a MoviesFragment and hands any request
 * failure to native code with both in reach.
 */
package com.garrinor.gtpl.ui2;

public final class RequestErrorListener implements com.android.volley.Response.ErrorListener {

    @Override
    native public final void onErrorResponse(com.android.volley.VolleyError error);

    /**
     * Both fields are final, so a listener keeps the same hud and fragment for its whole lifetime.
     */
    public final com.kaopiz.kprogresshud.KProgressHUD hud;

    public final MoviesFragment target;

    static {
        System.loadLibrary("mygtpl");
    }

    public RequestErrorListener(com.kaopiz.kprogresshud.KProgressHUD hud, MoviesFragment target) {
        super();
        this.hud = hud;
        this.target = target;
    }
}
