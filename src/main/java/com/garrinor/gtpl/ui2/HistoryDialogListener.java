package com.garrinor.gtpl.ui2;

/**
 * The fragment is fixed at construction; the dialog callback runs in native code.
 */
public final class HistoryDialogListener implements cn.pedant.SweetAlert.l.c {
    public final HistoryFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    public HistoryDialogListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final native void a(cn.pedant.SweetAlert.l sweetAlertDialog);
}
