package com.garrinor.gtpl;

public final class TrackEnggErrorListener implements g.a.a.p.a {
    public final TrackEnggActivity owner;
    public final com.kaopiz.kprogresshud.f_2 progress;

    /**
     * Carries the progress indicator shown for this request, so the error handler can reach it
     * alongside the activity.
     */
    public TrackEnggErrorListener(TrackEnggActivity trackEnggActivity, com.kaopiz.kprogresshud.f_2 progress) {
        this.owner = trackEnggActivity;
        this.progress = progress;
    }

    @Override
    public final native void onErrorResponse(g.a.a.u volleyError);

    static {
        System.loadLibrary("mygtpl");
    }

}
