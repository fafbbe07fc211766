/*
 * A Runnable bound to a SubscriptionSheet whose run body is native, from the mygtpl library.
 */
package com.garrinor.gtpl.screens;

public final class SheetRunnable implements Runnable {

    public final SubscriptionSheet sheet;

    static {
        System.loadLibrary("mygtpl");
    }

    public SheetRunnable(SubscriptionSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final native void run();

}
