/*
 * Passes a view click to a native onClick that can reach the TrackEnggActivity held in a final
 * field.
 */
package com.garrinor.gtpl;

import android.view.View;

public final class TrackEnggClickListener implements View.OnClickListener {
    public final TrackEnggActivity activity;

    public TrackEnggClickListener(TrackEnggActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void onClick(View v);

    static {
        System.loadLibrary("mygtpl");
    }

}
