/*
 * Receives fused location updates as LocationResult batches, which can hold more than one
 * location. They arrive through a native onLocationResult that can reach the TrackEnggActivity
 * stored here.
 */
package com.garrinor.gtpl;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class TrackEnggLocationCallback extends LocationCallback {
        final TrackEnggActivity activity;

        TrackEnggLocationCallback(TrackEnggActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public native void onLocationResult(LocationResult result);

        static {
            System.loadLibrary("mygtpl");
        }

    }
