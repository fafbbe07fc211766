package com.garrinor.gtpl.screens;

import h.j_2;
import h.p.b.l;
import h.p.c.i_2;

final class TextCallback extends i_2 implements l<String, j_2> {

    final SubscriptionSheet sheet;

    static {
        System.loadLibrary("mygtpl");
    }

    /**
     * Same shape as StringCallback, but a separate class bound to its own sheet.
     */
    TextCallback(SubscriptionSheet sheet) {
        super(1);
        this.sheet = sheet;
    }

    public final native void c(String str);

    @Override
    public native Object d(Object value);

}
