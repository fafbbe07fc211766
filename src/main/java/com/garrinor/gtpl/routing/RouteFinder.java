package com.garrinor.gtpl.routing;

import java.util.List;

import org.json.JSONObject;

public final class RouteFinder {

    static {
        // Runs once when the class is first initialized; natives a and b cannot link without this
        // library.
        System.loadLibrary("mygtpl");
    }

    private final native List a(String encoded_polyline);

    public final native List b(JSONObject json);
}
