package com.garrinor.gtpl.ui2;

import com.kaopiz.kprogresshud.f_2;

import g.a.a.p.a;
import g.a.a.u;

/**
 * Stores the same pair as ResponseListener2, but the constructor order differs.
 */
public final class ErrorResponseListener implements a {

    public final f_2 progressHud;

    public final MovieGridFragment owner;

    static {
        System.loadLibrary("mygtpl");
    }

    /**
     * Argument order is progressHud first, then owner. This is the reverse of ResponseListener2
     * and LoginResponseListener.
     */
    public ErrorResponseListener(f_2 progressHud, MovieGridFragment owner) {
        this.progressHud = progressHud;
        this.owner = owner;
    }

    @Override
    public final native void onErrorResponse(u error);
}
