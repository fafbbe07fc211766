/*
 * Handles completion of a Play services Task, whether it succeeded or failed, through a native
 * onComplete tied to the TrackEnggActivity stored in owner.
 */
package com.garrinor.gtpl;

public final class TrackEnggCompleteListener implements com.google.android.gms.tasks.OnCompleteListener {
    public final TrackEnggActivity owner;

    public TrackEnggCompleteListener(TrackEnggActivity trackEnggActivity) {
        this.owner = trackEnggActivity;
    }

    @Override
    public final native void onComplete(com.google.android.gms.tasks.Task task);

    static {
        System.loadLibrary("mygtpl");
    }
}
