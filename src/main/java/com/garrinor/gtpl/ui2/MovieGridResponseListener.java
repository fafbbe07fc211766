/*
 * Volley success listener holding a MovieGridFragment and the KProgressHUD passed in; onResponse
 * is native in mygtpl and gets the response as Object, since Listener is implemented raw.
 */
package com.garrinor.gtpl.ui2;

import com.kaopiz.kprogresshud.KProgressHUD;

import com.android.volley.Response.Listener;

public final class MovieGridResponseListener implements Listener {

    public final MovieGridFragment owner;

    public final KProgressHUD progressHud;

    static {
        System.loadLibrary("mygtpl");
    }

    public MovieGridResponseListener(MovieGridFragment owner, KProgressHUD progressHud) {
        this.owner = owner;
        this.progressHud = progressHud;
    }

    @Override
    public final native void onResponse(Object response);
}
