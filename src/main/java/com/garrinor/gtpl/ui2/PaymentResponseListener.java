package com.garrinor.gtpl.ui2;

import com.kaopiz.kprogresshud.f_2;

/**
 * The constructor takes payment first and progressHud second, which is the reverse of
 * PaymentErrorListener.
 */
public final class PaymentResponseListener implements g.a.a.p.b {
    public final PaymentFragment payment;
    public final f_2 progressHud;

    static {
        System.loadLibrary("mygtpl");
    }

    public PaymentResponseListener(PaymentFragment payment, f_2 progressHud) {
        this.payment = payment;
        this.progressHud = progressHud;
    }

    @Override
    public final native void onResponse(Object response);
}
