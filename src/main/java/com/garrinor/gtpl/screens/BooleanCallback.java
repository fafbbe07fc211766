package com.garrinor.gtpl.screens;

import h.j_2;
import h.p.b.l;
import h.p.c.i_2;

final class BooleanCallback extends i_2 implements l<Boolean, j_2> {

    final SubscriptionSheet sheet;

    static {
        System.loadLibrary("mygtpl");
    }

    BooleanCallback(SubscriptionSheet sheet) {
        super(1);
        this.sheet = sheet;
    }

    /**
     * Takes a primitive boolean, so a null value cannot reach this method.
     */
    public final native void c(boolean bool);

    @Override
    public native Object d(Object value);

}
