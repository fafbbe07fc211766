package com.garrinor.gtpl.utils;

/* compiled from: DialogUtils */
final class DismissAction extends h.p.c.i_2 implements h.p.b.a<h.j_2> {
    public static final DismissAction INSTANCE;

    static {
        System.loadLibrary("mygtpl");
        INSTANCE = new DismissAction();
    }

    DismissAction() {
        super(0);
    }

    @Override
    public native Object a();

    public final native void c();
}
