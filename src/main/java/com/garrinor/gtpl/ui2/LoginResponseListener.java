package com.garrinor.gtpl.ui2;

import com.kaopiz.kprogresshud.f_2;

import g.a.a.p.b;

public final class LoginResponseListener implements b {

    public final MovieGridFragment owner;

    public final f_2 progressHud;

    static {
        System.loadLibrary("mygtpl");
    }

    /**
     * Same argument order as ResponseListener2, fragment before progressHud. ErrorResponseListener
     * takes them reversed.
     */
    public LoginResponseListener(MovieGridFragment owner, f_2 progressHud) {
        this.owner = owner;
        this.progressHud = progressHud;
    }

    @Override
    public final native void onResponse(Object response);
}
