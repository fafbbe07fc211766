/*
 * Receives GoogleApiClient connection events for a TrackEnggActivity. onConnected gets a
 * connection-hint Bundle that may be null, and onConnectionSuspended gets an int cause code. Both
 * handlers are native.
 */
package com.garrinor.gtpl;

import android.location.Location;
import android.os.Bundle;

public final class TrackEnggConnectionCallbacks implements com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks {
        final TrackEnggActivity activity;

        TrackEnggConnectionCallbacks(TrackEnggActivity activity) {
            this.activity = activity;
        }

        /**
         * Static, taking the activity and a Location as explicit arguments, so it needs no
         * callbacks instance.
         */
        public static native void updateUserLocation(TrackEnggActivity activity, Location location);

        private static final native void b(TrackEnggActivity activity, Location location);

        @Override
        public native void onConnected(Bundle bundle);
        @Override
        public native void onConnectionSuspended(int i);

        static {
            System.loadLibrary("mygtpl");
        }

    }
