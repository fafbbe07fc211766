package com.garrinor.gtpl.network;

import h.j_2;
import h.p.c.i_2;

/**
 * Has the same fields as RetryAction and ScheduledAction. Only the native a and c can differ.
 */
final class DelayedAction extends i_2 implements h.p.b.a<j_2> {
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
    public native Object a();

    public final native void c();
}
