package com.garrinor.gtpl.network;

import h.p.b.l;

import java.util.concurrent.Callable;

/**
 * Holds one job's arguments in the same order that NetworkManager.h and k take them. The fields
 * never change after construction.
 */
public final class CallableTask implements Runnable {
    public final Callable callable;
    public final com.kaopiz.kprogresshud.f_2 progressHud;
    public final NetworkManager owner;
    public final l callback;
    public final boolean showProgress;

    static {
        // If loading fails, class initialization throws, and the class cannot be used.
        System.loadLibrary("mygtpl");
    }

    public CallableTask(Callable callable, com.kaopiz.kprogresshud.f_2 progressHud,
                        NetworkManager owner, l callback, boolean showProgress) {
        this.callable = callable;
        this.progressHud = progressHud;
        this.owner = owner;
        this.callback = callback;
        this.showProgress = showProgress;
    }

    @Override
    public final native void run();
}
