package com.garrinor.gtpl;

/**
 * Holds its TrackEnggActivity until the task completes, whether it succeeds or fails.
 */
public final class TrackEnggCompleteListener implements g.d.a.a.k.f_2 {
    public final TrackEnggActivity owner;

    public TrackEnggCompleteListener(TrackEnggActivity trackEnggActivity) {
        this.owner = trackEnggActivity;
    }

    @Override
    public final native void onComplete(g.d.a.a.k.l task);

    static {
        System.loadLibrary("mygtpl");
    }
}
