/*
 * Pairs a text string with an AlertFragment and runs native code from mygtpl when executed as a
 * Runnable.
 */
package com.garrinor.gtpl.ui2;

public final class DelayedRunnable implements Runnable {
    public final String text;
    public final AlertFragment handler;

    public DelayedRunnable(String text, AlertFragment handler) {
        this.text = text;
        this.handler = handler;
    }

    @Override
    public final native void run();

    static {
        System.loadLibrary("mygtpl");
    }
}
