package com.garrinor.gtpl.ui2;

import java.util.Map;

import org.json.JSONObject;

public final class GridJsonRequestA extends g.a.a.w.l {

    @Override
    native public Map<String, String> getHeaders();

    static {
        System.loadLibrary("mygtpl");
    }

    /**
     * urlRef.e is read once here, so later changes to it do not affect this request.
     */
    GridJsonRequestA(h.p.c.j_2<String> urlRef, g.a.a.p.b<JSONObject> listener, g.a.a.p.a errorListener) {
        super(0, urlRef.e, null, listener, errorListener);
    }
}
