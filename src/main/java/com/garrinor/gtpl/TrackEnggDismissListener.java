package com.garrinor.gtpl;

/**
 * Holds the TrackEnggActivity it was made for, so each dialog callback reaches that one screen.
 */
public final class TrackEnggDismissListener implements cn.pedant.SweetAlert.l.c {
    public final TrackEnggActivity activity;

    public TrackEnggDismissListener(TrackEnggActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void a(cn.pedant.SweetAlert.l sweetAlertDialog);

    static {
        System.loadLibrary("mygtpl");
    }

}
