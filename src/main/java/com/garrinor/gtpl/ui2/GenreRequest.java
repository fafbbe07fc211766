package com.garrinor.gtpl.ui2;

import java.util.Map;

import org.json.JSONObject;

public final class GenreRequest extends com.android.volley.toolbox.JsonObjectRequest {
    static {
        System.loadLibrary("mygtpl");
    }

    /**
     * Package-private, so only this package can create one. GET and null go to the superclass
     * unchanged.
     */
    GenreRequest(String url, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(com.android.volley.Request.Method.GET, url, null, listener, errorListener);
    }

    @Override
    public native Map getHeaders();
}
