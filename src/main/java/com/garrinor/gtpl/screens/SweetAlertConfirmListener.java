/*
 * A SweetAlertDialog button listener that keeps an OTTSubscription; its onClick receives the
 * clicked dialog and runs native code.
 */
package com.garrinor.gtpl.screens;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class SweetAlertConfirmListener implements SweetAlertDialog.OnSweetClickListener {

    public final OTTSubscription subscription;

    static {
        System.loadLibrary("mygtpl");
    }

    public SweetAlertConfirmListener(OTTSubscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public final native void onClick(SweetAlertDialog sDialog);

}
