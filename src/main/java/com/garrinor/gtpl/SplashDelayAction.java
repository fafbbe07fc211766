package com.garrinor.gtpl;

final class SplashDelayAction extends h.p.c.i_2 implements h.p.b.a<h.j_2> {
        /**
         * Bound at construction to the SplashScreen that created it.
         */
        final SplashScreen screen;

        SplashDelayAction(SplashScreen screen) {
            super(0);
            this.screen = screen;
        }

        @Override
        public native Object a();

        public final native void c();

        static {
            System.loadLibrary("mygtpl");
        }
    }
