/*
 * Volley success callback that keeps a MovieGridFragment and the progress HUD shown during the
 * request; onResponse is native.
 */
package com.garrinor.gtpl.ui2;

import com.kaopiz.kprogresshud.KProgressHUD;

import com.android.volley.Response.Listener;

public final class LoginResponseListener implements Listener {

    public final MovieGridFragment owner;

    public final KProgressHUD progressHud;

    static {
        System.loadLibrary("mygtpl");
    }

    /**
     * Same argument order as MovieGridResponseListener, fragment before progressHud. ErrorResponseListener
     * takes them reversed.
     */
    public LoginResponseListener(MovieGridFragment owner, KProgressHUD progressHud) {
        this.owner = owner;
        this.progressHud = progressHud;
    }

    /**
     * Volley's default delivery calls this on the main thread, and the raw Listener type makes the
     * response an Object.
     */
    @Override
    public final native void onResponse(Object response);
}
