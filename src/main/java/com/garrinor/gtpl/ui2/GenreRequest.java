package com.garrinor.gtpl.ui2;

import java.util.Map;

import org.json.JSONObject;

public final class GenreRequest extends g.a.a.w.l {
    static {
        System.loadLibrary("mygtpl");
    }

    /**
     * Package-private, so only this package can create one. 0 and null go to the superclass
     * unchanged.
     */
    GenreRequest(String url, g.a.a.p.b<JSONObject> listener, g.a.a.p.a errorListener) {
        super(0, url, null, listener, errorListener);
    }

    @Override
    public native Map getHeaders();
}
