/*
 * Handles a successful Volley response through a native onResponse. It receives the response as an
 * untyped Object and can reach the KProgressHUD and TrackEnggActivity given at construction.
 */
package com.garrinor.gtpl;

public final class TrackEnggResponseListener implements com.android.volley.Response.Listener {
    public final com.kaopiz.kprogresshud.KProgressHUD progress;
    public final TrackEnggActivity owner;

    public TrackEnggResponseListener(com.kaopiz.kprogresshud.KProgressHUD progress, TrackEnggActivity trackEnggActivity) {
        this.progress = progress;
        this.owner = trackEnggActivity;
    }


    @Override
    public final native void onResponse(Object response);

    static {
        System.loadLibrary("mygtpl");
    }

}
