package com.garrinor.gtpl.network;

import h.j_2;
import h.p.c.i_2;

/**
 * Holds a progress flag and its manager, and passes super(0) just as the sibling actions do.
 */
final class ScheduledAction extends i_2 implements h.p.b.a<j_2> {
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
    public native Object a();

    public final native void c();
}
