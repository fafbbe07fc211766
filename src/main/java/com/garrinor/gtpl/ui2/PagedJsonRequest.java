package com.garrinor.gtpl.ui2;

import java.util.Map;

import org.json.JSONObject;

public final class PagedJsonRequest extends com.android.volley.toolbox.JsonObjectRequest {

    @Override
    native public Map<String, String> getHeaders();

    static {
        System.loadLibrary("mygtpl");
    }

    /**
     * Passes POST with requestBody, where the other requests here pass GET and a null body.
     */
    PagedJsonRequest(String url, JSONObject requestBody, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(com.android.volley.Request.Method.POST, url, requestBody, listener, errorListener);
    }
}
