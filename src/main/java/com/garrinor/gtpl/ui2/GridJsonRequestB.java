package com.garrinor.gtpl.ui2;

import java.util.Map;

import org.json.JSONObject;

public final class GridJsonRequestB extends g.a.a.w.l {

    @Override
    native public Map<String, String> getHeaders();

    static {
        System.loadLibrary("mygtpl");
    }

    /**
     * urlRef.e is read once at construction, so later changes to it are not seen.
     */
    GridJsonRequestB(h.p.c.j_2<String> urlRef, g.a.a.p.b<JSONObject> listener, g.a.a.p.a errorListener) {
        super(0, urlRef.e, null, listener, errorListener);
    }
}
