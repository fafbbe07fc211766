package com.garrinor.gtpl;

/**
 * Keeps the QuickPay it was created for, so each instance serves only that screen.
 */
final class QuickPayAmountCallback extends h.p.c.i_2 implements h.p.b.l<k.a.e.j_2, h.j_2> {
        final QuickPay pay;

        QuickPayAmountCallback(QuickPay pay) {
            super(1);
            this.pay = pay;
        }

        public final native void c(k.a.e.j_2 response);

        @Override
        public native Object d(Object argument);

        static {
            System.loadLibrary("mygtpl");
        }
    }
