/*
 * Holds a SplashScreen in a Runnable whose native run reads it from the final activity field.
 */
package com.garrinor.gtpl;

public final class SplashNavRunnable implements Runnable {
    public final SplashScreen activity;

    public SplashNavRunnable(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public final native void run();

    static {
        System.loadLibrary("mygtpl");
    }

}
