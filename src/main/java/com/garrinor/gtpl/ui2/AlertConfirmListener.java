/*
 * Holds a message and an AlertFragment for a SweetAlertDialog button, and hands each click to the
 * native onClick in the mygtpl library.
 */
package com.garrinor.gtpl.ui2;

/**
 * Button listener for an alert dialog.
 */
public final class AlertConfirmListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {

    public final String message;
    public final AlertFragment actions;

    public AlertConfirmListener(String message, AlertFragment actions) {
        this.message = message;
        this.actions = actions;
    }

    @Override
    public final native void onClick(cn.pedant.SweetAlert.SweetAlertDialog dialog);

    static {
        // The library loads when the class initializes, so the native onClick can be linked before
        // any click reaches it.
        System.loadLibrary("mygtpl");
    }
}
