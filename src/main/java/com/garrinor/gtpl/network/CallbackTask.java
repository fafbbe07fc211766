/*
 * Runnable that bundles a manager, a payload, a callback and a showProgress flag in public final
 * fields set once by the constructor, so it can be handed to a Handler or executor; its run body
 * is native.
 */
package com.garrinor.gtpl.network;

import kotlin.jvm.functions.Function1;

/**
 * Carries a payload with its callback. The argument order matches NetworkManager.i and deliverResult.
 */
public final class CallbackTask implements Runnable {
    public final NetworkManager owner;
    public final Object payload;
    public final Function1 callback;
    public final boolean showProgress;

    static {
        System.loadLibrary("mygtpl");
    }

    public CallbackTask(NetworkManager owner, Object payload,
                        Function1 callback, boolean showProgress) {
        this.owner = owner;
        this.payload = payload;
        this.callback = callback;
        this.showProgress = showProgress;
    }

    @Override
    public final native void run();
}
