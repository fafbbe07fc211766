/*
 * Wraps a SplashScreen in a Runnable whose native run reaches it through the final activity field.
 */
package com.garrinor.gtpl;

public final class SplashDelayRunnable implements Runnable {
    public final SplashScreen activity;

    public SplashDelayRunnable(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public final native void run();

    static {
        System.loadLibrary("mygtpl");
    }

}
