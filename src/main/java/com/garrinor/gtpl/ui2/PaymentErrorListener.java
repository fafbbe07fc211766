/*
 * Volley error callback holding a KProgressHUD and a GenreFragment, stored in the field named
 * payment; its native onErrorResponse comes from the mygtpl library.
 */
package com.garrinor.gtpl.ui2;

import com.kaopiz.kprogresshud.KProgressHUD;

public final class PaymentErrorListener implements com.android.volley.Response.ErrorListener {
    public final GenreFragment payment;
    public final KProgressHUD progressHud;

    static {
        System.loadLibrary("mygtpl");
    }

    public PaymentErrorListener(KProgressHUD progressHud, GenreFragment payment) {
        this.progressHud = progressHud;
        this.payment = payment;
    }

    @Override
    public final native void onErrorResponse(com.android.volley.VolleyError error);
}
