/*
 * Serves as a Kotlin one-argument function tied to a QuickPay instance. super(1) records that
 * arity with the Lambda base, and invoke receives the single argument in native code.
 */
package com.garrinor.gtpl;

import org.ksoap2.serialization.SoapObject;

final class QuickPayAmountCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        final QuickPay pay;

        QuickPayAmountCallback(QuickPay pay) {
            super(1);
            this.pay = pay;
        }

        public final native void c(SoapObject response);

        @Override
        public native Object invoke(Object argument);

        static {
            System.loadLibrary("mygtpl");
        }
    }
