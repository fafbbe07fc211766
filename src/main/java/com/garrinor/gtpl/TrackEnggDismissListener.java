/*
 * Handles a SweetAlertDialog button click through a native onClick, which gets the dialog and can
 * reach the TrackEnggActivity stored at construction.
 */
package com.garrinor.gtpl;

public final class TrackEnggDismissListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    public final TrackEnggActivity activity;

    public TrackEnggDismissListener(TrackEnggActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void onClick(cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog);

    static {
        System.loadLibrary("mygtpl");
    }

}
