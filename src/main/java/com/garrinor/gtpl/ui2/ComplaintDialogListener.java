/*
 * A SweetAlertDialog button click handler that keeps the ComplaintFragment it was created for,
 * with its onClick body in native code from mygtpl.
 */
package com.garrinor.gtpl.ui2;

public final class ComplaintDialogListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    public final ComplaintFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    public ComplaintDialogListener(ComplaintFragment complaintFragment) {
        this.fragment = complaintFragment;
    }

    @Override
    public final native void onClick(cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog);
}
