/*
 * Shares one dialog click listener with no fields through INSTANCE.
 */
package com.garrinor.gtpl;

public final class SweetAlertDismissListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    public static final SweetAlertDismissListener INSTANCE;

    private SweetAlertDismissListener() {
    }

    static {
        System.loadLibrary("mygtpl");
        // INSTANCE is created after the library loads, so it exists only if loading succeeded; the
        // private constructor prevents any other copies.
        INSTANCE = new SweetAlertDismissListener();
    }

    @Override
    public final native void onClick(cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog);
}
