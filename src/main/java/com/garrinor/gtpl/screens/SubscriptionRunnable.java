/*
 * A Runnable that keeps an OTTSubscription and whose run body is native, bound from the mygtpl
 * library.
 */
package com.garrinor.gtpl.screens;

public final class SubscriptionRunnable implements Runnable {

    public final OTTSubscription subscription;

    static {
        System.loadLibrary("mygtpl");
    }

    public SubscriptionRunnable(OTTSubscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public final native void run();

}
