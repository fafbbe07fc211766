package com.garrinor.gtpl.utils;

public final class DefaultSweetAlertListener implements cn.pedant.SweetAlert.l.c {
    public static final DefaultSweetAlertListener instance;

    static {
        System.loadLibrary("mygtpl");
        instance = new DefaultSweetAlertListener();
    }

    private DefaultSweetAlertListener() {
    }

    @Override
    public final native void a(cn.pedant.SweetAlert.l dialog);
}
