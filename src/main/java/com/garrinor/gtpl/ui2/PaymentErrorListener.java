package com.garrinor.gtpl.ui2;

import com.kaopiz.kprogresshud.f_2;

/**
 * The constructor takes progressHud first, which is the reverse of PaymentResponseListener. Check
 * the argument order when building either one.
 */
public final class PaymentErrorListener implements g.a.a.p.a {
    public final PaymentFragment payment;
    public final f_2 progressHud;

    static {
        System.loadLibrary("mygtpl");
    }

    public PaymentErrorListener(f_2 progressHud, PaymentFragment payment) {
        this.progressHud = progressHud;
        this.payment = payment;
    }

    @Override
    public final native void onErrorResponse(g.a.a.u error);
}
