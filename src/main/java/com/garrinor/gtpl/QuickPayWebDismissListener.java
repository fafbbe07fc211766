/*
 * Handles a SweetAlertDialog button click through a native onClick, which gets the dialog and can
 * reach the QuickPayWeb stored at construction.
 */
package com.garrinor.gtpl;

public final class QuickPayWebDismissListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    public final QuickPayWeb activity;

    public QuickPayWebDismissListener(QuickPayWeb activity) {
        this.activity = activity;
    }

    @Override
    public final native void onClick(cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog);

    static {
        System.loadLibrary("mygtpl");
    }

}
