package com.garrinor.gtpl.utils;

/* compiled from: DialogUtils */
final class CancelAction extends h.p.c.i_2 implements h.p.b.a<h.j_2> {
    public static final CancelAction INSTANCE;

    static {
        System.loadLibrary("mygtpl");
        INSTANCE = new CancelAction();
    }

    CancelAction() {
        super(0);
    }

    @Override
    public native Object a();

    public final native void c();
}
