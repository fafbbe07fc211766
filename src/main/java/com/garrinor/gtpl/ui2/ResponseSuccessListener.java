/*
 * Volley success callback that passes the raw response, typed only as Object, to native code. It
 * also keeps the MovieListFragment and KProgressHUD captured at construction; the constructor
 * takes the fragment first.
 */
package com.garrinor.gtpl.ui2;

import com.android.volley.Response;
import com.kaopiz.kprogresshud.KProgressHUD;

public final class ResponseSuccessListener implements Response.Listener {
    public final MovieListFragment presenter;
    public final KProgressHUD progressHud;

    // Native method bodies come from this library.
    static {
        System.loadLibrary("mygtpl");
    }

    public ResponseSuccessListener(MovieListFragment movieListFragment, KProgressHUD kProgressHUD) {
        this.presenter = movieListFragment;
        progressHud = kProgressHUD;
    }

    @Override
    public final native void onResponse(Object response);
}
