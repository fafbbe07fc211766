/*
 * Handles a failed Volley request through a native onErrorResponse. It keeps both the
 * TrackEnggActivity and the KProgressHUD passed at construction, so the handler has the HUD that
 * belongs to that request.
 */
package com.garrinor.gtpl;

public final class TrackEnggErrorListener implements com.android.volley.Response.ErrorListener {
    public final TrackEnggActivity owner;
    public final com.kaopiz.kprogresshud.KProgressHUD progress;

    public TrackEnggErrorListener(TrackEnggActivity trackEnggActivity, com.kaopiz.kprogresshud.KProgressHUD progress) {
        this.owner = trackEnggActivity;
        this.progress = progress;
    }

    @Override
    public final native void onErrorResponse(com.android.volley.VolleyError volleyError);

    static {
        System.loadLibrary("mygtpl");
    }

}
