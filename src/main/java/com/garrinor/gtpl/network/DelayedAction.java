/*
 * Zero-argument Kotlin lambda capturing a showProgress flag and a NetworkManager; super(0) gives
 * Lambda the arity Function0 expects, and invoke is native.
 */
package com.garrinor.gtpl.network;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class DelayedAction extends Lambda implements kotlin.jvm.functions.Function0 {
    final boolean showProgress;
    final NetworkManager manager;

    static {
        System.loadLibrary("mygtpl");
    }

    DelayedAction(boolean showProgress, NetworkManager manager) {
        super(0);
        this.showProgress = showProgress;
        this.manager = manager;
    }

    @Override
    public native Object invoke();

    public final native void c();
}
