/*
 * Runnable bound to an AlertFragment whose run body is implemented in native code from mygtpl.
 */
package com.garrinor.gtpl.ui2;

public final class UpdateRunnable implements Runnable {

    public final AlertFragment owner;

    static {
        System.loadLibrary("mygtpl");
    }

    public UpdateRunnable(AlertFragment owner) {
        this.owner = owner;
    }

    @Override
    public final native void run();
}
