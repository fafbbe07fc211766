package com.garrinor.gtpl.ui2;

import java.util.Map;

import org.json.JSONObject;

public final class GridFirstPageRequest extends com.android.volley.toolbox.JsonObjectRequest {

    @Override
    native public Map<String, String> getHeaders();

    static {
        System.loadLibrary("mygtpl");
    }

    /**
     * urlRef.element is read once here, so later changes to it do not affect this request.
     */
    GridFirstPageRequest(kotlin.jvm.internal.Ref.ObjectRef<String> urlRef, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(com.android.volley.Request.Method.GET, urlRef.element, null, listener, errorListener);
    }
}
