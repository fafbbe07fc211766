package com.garrinor.gtpl;

public final class TrackEnggResponseListener implements g.a.a.p.b {
    public final com.kaopiz.kprogresshud.f_2 progress;
    public final TrackEnggActivity owner;

    /**
     * Carries the progress indicator shown for this request, so the response handler can reach it
     * alongside the activity.
     */
    public TrackEnggResponseListener(com.kaopiz.kprogresshud.f_2 progress, TrackEnggActivity trackEnggActivity) {
        this.progress = progress;
        this.owner = trackEnggActivity;
    }


    @Override
    public final native void onResponse(Object response);

    static {
        System.loadLibrary("mygtpl");
    }

}
