/*
 * Acts as a Kotlin zero-argument function bound to a SplashScreen. super(0) records that arity,
 * and the body of invoke is native.
 */
package com.garrinor.gtpl;

final class SplashDelayAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        final SplashScreen screen;

        SplashDelayAction(SplashScreen screen) {
            super(0);
            this.screen = screen;
        }

        @Override
        public native Object invoke();

        public final native void c();

        static {
            System.loadLibrary("mygtpl");
        }
    }
