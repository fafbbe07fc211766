/*
 * Volley success callback over a GenreFragment and a KProgressHUD; its constructor takes the
 * fragment first, the reverse of PaymentErrorListener's order, and its onResponse is native.
 */
package com.garrinor.gtpl.ui2;

import com.kaopiz.kprogresshud.KProgressHUD;

public final class PaymentResponseListener implements com.android.volley.Response.Listener {
    public final GenreFragment payment;
    public final KProgressHUD progressHud;

    static {
        System.loadLibrary("mygtpl");
    }

    public PaymentResponseListener(GenreFragment payment, KProgressHUD progressHud) {
        this.payment = payment;
        this.progressHud = progressHud;
    }

    @Override
    public final native void onResponse(Object response);
}
