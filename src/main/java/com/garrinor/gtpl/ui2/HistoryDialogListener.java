/*
 * Receives button taps from a SweetAlertDialog and carries a HistoryFragment for the handler;
 * onClick is native and comes from the mygtpl library loaded when the class initializes.
 */
package com.garrinor.gtpl.ui2;

public final class HistoryDialogListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    public final HistoryFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    public HistoryDialogListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final native void onClick(cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog);
}
