/*
 * Wraps a TrackEnggActivity in a Runnable whose native run reaches it through the final activity
 * field.
 */
package com.garrinor.gtpl;

public final class TrackEnggRunnable implements Runnable {
    public final TrackEnggActivity activity;

    public TrackEnggRunnable(TrackEnggActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void run();

    static {
        System.loadLibrary("mygtpl");
    }

}
