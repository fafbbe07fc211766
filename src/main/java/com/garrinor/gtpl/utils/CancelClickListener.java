package com.garrinor.gtpl.utils;

/**
 * SweetAlertDialog button listener that keeps the Function0 given at construction; its native
 * onClick receives the clicked dialog.
 */
public final class CancelClickListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    public final kotlin.jvm.functions.Function0 action;

    static {
        System.loadLibrary("mygtpl");
    }

    public CancelClickListener(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }

    @Override
    public final native void onClick(cn.pedant.SweetAlert.SweetAlertDialog dialog);
}
