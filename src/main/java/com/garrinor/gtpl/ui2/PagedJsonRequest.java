package com.garrinor.gtpl.ui2;

import java.util.Map;

import org.json.JSONObject;

public final class PagedJsonRequest extends g.a.a.w.l {

    @Override
    native public Map<String, String> getHeaders();

    static {
        System.loadLibrary("mygtpl");
    }

    /**
     * Passes method code 1 with requestBody, where the other requests here pass 0 and a null body.
     */
    PagedJsonRequest(String url, JSONObject requestBody, g.a.a.p.b<JSONObject> listener, g.a.a.p.a errorListener) {
        super(1, url, requestBody, listener, errorListener);
    }
}
