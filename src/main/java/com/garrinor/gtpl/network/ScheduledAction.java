package com.garrinor.gtpl.network;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Another Function0 lambda built like DelayedAction and RetryAction: it captures a showProgress
 * flag and a NetworkManager, passes arity 0 to Lambda, and has a native invoke.
 */
final class ScheduledAction extends Lambda implements kotlin.jvm.functions.Function0 {
    final boolean showProgress;
    final NetworkManager manager;

    static {
        System.loadLibrary("mygtpl");
    }

    ScheduledAction(boolean showProgress, NetworkManager manager) {
        super(0);
        this.showProgress = showProgress;
        this.manager = manager;
    }

    @Override
    public native Object invoke();

    public final native void c();
}
