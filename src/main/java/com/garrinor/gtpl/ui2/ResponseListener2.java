package com.garrinor.gtpl.ui2;

import com.kaopiz.kprogresshud.f_2;

import g.a.a.p.b;

public final class ResponseListener2 implements b {

    public final MovieGridFragment owner;

    public final f_2 progressHud;

    static {
        System.loadLibrary("mygtpl");
    }

    /**
     * Takes the fragment first and progressHud second. ErrorResponseListener takes the same pair
     * in reverse order.
     */
    public ResponseListener2(MovieGridFragment owner, f_2 progressHud) {
        this.owner = owner;
        this.progressHud = progressHud;
    }

    @Override
    public final native void onResponse(Object response);
}
