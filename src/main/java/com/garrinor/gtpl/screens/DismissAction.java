package com.garrinor.gtpl.screens;

import h.j_2;
import h.p.c.i_2;

final class DismissAction extends i_2 implements h.p.b.a<j_2> {

    final SubscriptionSheet sheet;

    static {
        System.loadLibrary("mygtpl");
    }

    DismissAction(SubscriptionSheet sheet) {
        // Passes 0 where the one-argument callbacks pass 1.
        super(0);
        this.sheet = sheet;
    }

    private static final native void e(SubscriptionSheet sheet);

    public static native void f(SubscriptionSheet sheet);

    @Override
    public native Object a();

    public final native void c();

}
