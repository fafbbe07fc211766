package com.garrinor.gtpl.utils;

import android.app.Activity;

public final class ResultCallback implements g.d.a.a.k.h_2 {
    public final g.d.a.c.a.a.b request;
    public final Activity activity;
    public final h.p.b.a callback;

    static {
        System.loadLibrary("mygtpl");
    }

    public ResultCallback(g.d.a.c.a.a.b request, Activity activity, h.p.b.a callback) {
        this.request = request;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final native void onSuccess(Object result);
}
