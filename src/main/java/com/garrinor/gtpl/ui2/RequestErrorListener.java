package com.garrinor.gtpl.ui2;

public final class RequestErrorListener implements g.a.a.p.a {

    @Override
    native public final void onErrorResponse(g.a.a.u error);

    public final com.kaopiz.kprogresshud.f_2 hud;

    public final MoviesFragment target;

    static {
        System.loadLibrary("mygtpl");
    }

    /**
     * Keeps the hud and the target together so the error handler can reach both.
     */
    public RequestErrorListener(com.kaopiz.kprogresshud.f_2 hud, MoviesFragment target) {
        super();
        this.hud = hud;
        this.target = target;
    }
}
