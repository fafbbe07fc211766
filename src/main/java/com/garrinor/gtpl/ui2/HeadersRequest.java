package com.garrinor.gtpl.ui2;

import java.util.Map;

import org.json.JSONObject;

public final class HeadersRequest extends com.android.volley.toolbox.JsonObjectRequest {
    static {
        System.loadLibrary("mygtpl");
    }

    HeadersRequest(kotlin.jvm.internal.Ref.ObjectRef<String> urlRef, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        // urlRef.element is read here, at construction. Assigning it afterwards does not change this
        // request.
        super(com.android.volley.Request.Method.GET, urlRef.element, null, listener, errorListener);
    }

    @Override
    public native Map getHeaders();
}
