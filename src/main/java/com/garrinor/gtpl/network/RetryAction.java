package com.garrinor.gtpl.network;

import h.j_2;
import h.p.c.i_2;

/**
 * Holds the same state as DelayedAction. Its behaviour lives entirely in the native a and c.
 */
final class RetryAction extends i_2 implements h.p.b.a<j_2> {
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
    public native Object a();

    public final native void c();
}
