package com.garrinor.gtpl.ui2;

import java.util.Map;

import org.json.JSONObject;

public final class GridNextPageRequest extends com.android.volley.toolbox.JsonObjectRequest {

    @Override
    native public Map<String, String> getHeaders();

    static {
        System.loadLibrary("mygtpl");
    }

    /**
     * urlRef.element is read once at construction, so later changes to it are not seen.
     */
    GridNextPageRequest(kotlin.jvm.internal.Ref.ObjectRef<String> urlRef, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(com.android.volley.Request.Method.GET, urlRef.element, null, listener, errorListener);
    }
}
