package com.garrinor.gtpl.utils;

public final class ConfirmClickListener implements cn.pedant.SweetAlert.l.c {
    public final h.p.b.a action;

    static {
        System.loadLibrary("mygtpl");
    }

    public ConfirmClickListener(h.p.b.a action) {
        this.action = action;
    }

    @Override
    public final native void a(cn.pedant.SweetAlert.l dialog);
}
