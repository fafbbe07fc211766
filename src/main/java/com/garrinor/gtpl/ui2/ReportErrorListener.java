/*
 * Volley error callback whose error goes to native code. It keeps a KProgressHUD and a
 * MovieGridFragment, both final and set once in the constructor, so the handler works with the
 * grid fragment rather than the list one.
 */
package com.garrinor.gtpl.ui2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kaopiz.kprogresshud.KProgressHUD;

public final class ReportErrorListener implements Response.ErrorListener {
    public final KProgressHUD progressHud;
    public final MovieGridFragment presenter;

    // Native method bodies come from this library.
    static {
        System.loadLibrary("mygtpl");
    }

    public ReportErrorListener(KProgressHUD kProgressHUD, MovieGridFragment movieGridFragment) {
        progressHud = kProgressHUD;
        this.presenter = movieGridFragment;
    }

    @Override
    public final native void onErrorResponse(VolleyError error);
}
