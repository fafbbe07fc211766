package com.garrinor.gtpl.ui2;

import com.kaopiz.kprogresshud.KProgressHUD;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * Stores the same pair as MovieGridResponseListener, but the constructor order differs.
 */
public final class ErrorResponseListener implements ErrorListener {

    public final KProgressHUD progressHud;

    public final MovieGridFragment owner;

    static {
        System.loadLibrary("mygtpl");
    }

    /**
     * Argument order is progressHud first, then owner. This is the reverse of MovieGridResponseListener
     * and LoginResponseListener.
     */
    public ErrorResponseListener(KProgressHUD progressHud, MovieGridFragment owner) {
        this.progressHud = progressHud;
        this.owner = owner;
    }

    @Override
    public final native void onErrorResponse(VolleyError error);
}
