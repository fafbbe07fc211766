/*
 * Wraps a MainActivity in a Runnable whose native run reaches it through the final activity field.
 */
package com.garrinor.gtpl;

public final class MainUpdateRunnable implements Runnable {
    public final MainActivity activity;

    public MainUpdateRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void run();

    static {
        System.loadLibrary("mygtpl");
    }

}
