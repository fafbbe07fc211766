package com.garrinor.gtpl.network;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Kotlin Function0 lambda with the same shape as DelayedAction, holding a showProgress flag and
 * its NetworkManager; it passes arity 0 to Lambda and its invoke is native.
 */
final class RetryAction extends Lambda implements kotlin.jvm.functions.Function0 {
    final boolean showProgress;
    final NetworkManager manager;

    static {
        System.loadLibrary("mygtpl");
    }

    RetryAction(boolean showProgress, NetworkManager manager) {
        super(0);
        this.showProgress = showProgress;
        this.manager = manager;
    }

    @Override
    public native Object invoke();

    public final native void c();
}
