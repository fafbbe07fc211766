package com.garrinor.gtpl;

/**
 * Holds its TrackEnggActivity until the success callback arrives.
 */
public final class TrackEnggSuccessListener implements g.d.a.a.k.h_2 {
    public final TrackEnggActivity owner;

    public TrackEnggSuccessListener(TrackEnggActivity trackEnggActivity) {
        this.owner = trackEnggActivity;
    }

    @Override
    public final native void onSuccess(Object obj);

    static {
        System.loadLibrary("mygtpl");
    }

}
