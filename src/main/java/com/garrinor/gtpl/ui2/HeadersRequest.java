package com.garrinor.gtpl.ui2;

import java.util.Map;

import org.json.JSONObject;

public final class HeadersRequest extends g.a.a.w.l {
    static {
        System.loadLibrary("mygtpl");
    }

    HeadersRequest(h.p.c.j_2<String> urlRef, g.a.a.p.b<JSONObject> listener, g.a.a.p.a errorListener) {
        // urlRef.e is read here, at construction. Assigning it afterwards does not change this
        // request.
        super(0, urlRef.e, null, listener, errorListener);
    }

    @Override
    public native Map getHeaders();
}
