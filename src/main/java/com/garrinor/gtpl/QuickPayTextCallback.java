package com.garrinor.gtpl;

/**
 * Keeps the QuickPay it was created for, so each instance serves only that screen.
 */
final class QuickPayTextCallback extends h.p.c.i_2 implements h.p.b.l<String, h.j_2> {
        final QuickPay pay;

        QuickPayTextCallback(QuickPay pay) {
            super(1);
            this.pay = pay;
        }

        public final native void c(String variables);

        @Override
        public native Object d(Object argument);

        static {
            System.loadLibrary("mygtpl");
        }
    }
