/*
 * Handles a successful Play services Task result, passed as an untyped Object, through a native
 * onSuccess tied to the TrackEnggActivity in owner.
 */
package com.garrinor.gtpl;

public final class TrackEnggSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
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
