package com.garrinor.gtpl.utils;

/**
 * Single shared SweetAlertDialog listener: the private constructor leaves instance, built after
 * the library loads, as the only object, and onClick is native.
 */
public final class DefaultSweetAlertListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    public static final DefaultSweetAlertListener instance;

    static {
        System.loadLibrary("mygtpl");
        instance = new DefaultSweetAlertListener();
    }

    private DefaultSweetAlertListener() {
    }

    @Override
    public final native void onClick(cn.pedant.SweetAlert.SweetAlertDialog dialog);
}
