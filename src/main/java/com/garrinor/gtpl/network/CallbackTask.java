package com.garrinor.gtpl.network;

import h.p.b.l;

/**
 * Carries a payload with its callback. The argument order matches NetworkManager.i and l.
 */
public final class CallbackTask implements Runnable {
    public final NetworkManager owner;
    public final Object payload;
    public final l callback;
    public final boolean showProgress;

    static {
        // Repeat loads of an already loaded library are ignored.
        System.loadLibrary("mygtpl");
    }

    public CallbackTask(NetworkManager owner, Object payload,
                        l callback, boolean showProgress) {
        this.owner = owner;
        this.payload = payload;
        this.callback = callback;
        this.showProgress = showProgress;
    }

    @Override
    public final native void run();
}
