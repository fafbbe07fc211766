package com.garrinor.gtpl.ui2;

import java.util.Map;

import org.json.JSONObject;

/**
 * Request whose headers come from getHeaders in the mygtpl library.
 */
public final class MovieJsonRequest extends g.a.a.w.l {

    @Override
    native public Map<String, String> getHeaders();

    static {
        System.loadLibrary("mygtpl");
    }

    /**
     * Passes method code 0 with a null body.
     */
    MovieJsonRequest(String url, g.a.a.p.b<JSONObject> listener, g.a.a.p.a errorListener) {
        super(0, url, null, listener, errorListener);
    }
}
