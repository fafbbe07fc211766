/*
 * A Volley JSON request that fetches a URL and hands the parsed JSONObject to the listener, or the
 * failure to the error listener. Its request headers come from the native getHeaders.
 */
package com.garrinor.gtpl.ui2;

import java.util.Map;

import org.json.JSONObject;

public final class MovieJsonRequest extends com.android.volley.toolbox.JsonObjectRequest {

    /**
     * Volley reads this when it sends the request and adds the returned pairs as headers.
     */
    @Override
    native public Map<String, String> getHeaders();

    static {
        System.loadLibrary("mygtpl");
    }

    /**
     * Passes GET with a null body.
     */
    MovieJsonRequest(String url, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(com.android.volley.Request.Method.GET, url, null, listener, errorListener);
    }
}
