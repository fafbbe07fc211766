package com.garrinor.gtpl.routing;

import java.util.List;

import org.json.JSONObject;

public final class RouteFinder {

    static {
        // Runs once when the class is first initialized; natives decodePolyline and parseRoutes cannot link
        // without this library.
        System.loadLibrary("mygtpl");
    }

    private final native List decodePolyline(String encoded_polyline);

    public final native List parseRoutes(JSONObject json);
}
