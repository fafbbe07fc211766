/*
 * Acts as a Kotlin function of one argument bound to a QuickPay. The arity of 1 goes to the Lambda
 * base, and the native invoke receives that argument.
 */
package com.garrinor.gtpl;

final class QuickPayTextCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        final QuickPay pay;

        QuickPayTextCallback(QuickPay pay) {
            super(1);
            this.pay = pay;
        }

        public final native void c(String variables);

        @Override
        public native Object invoke(Object argument);

        static {
            System.loadLibrary("mygtpl");
        }
    }
