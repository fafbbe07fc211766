package com.garrinor.gtpl.network;

import kotlin.jvm.functions.Function1;

import java.util.concurrent.Callable;

/**
 * Holds one job's arguments in the same order that NetworkManager.h and runJob take them. The fields
 * never change after construction.
 */
public final class CallableTask implements Runnable {
    public final Callable callable;
    public final com.kaopiz.kprogresshud.KProgressHUD progressHud;
    public final NetworkManager owner;
    public final Function1 callback;
    public final boolean showProgress;

    static {
        // If loading fails, class initialization throws, and the class cannot be used.
        System.loadLibrary("mygtpl");
    }

    public CallableTask(Callable callable, com.kaopiz.kprogresshud.KProgressHUD progressHud,
                        NetworkManager owner, Function1 callback, boolean showProgress) {
        this.callable = callable;
        this.progressHud = progressHud;
        this.owner = owner;
        this.callback = callback;
        this.showProgress = showProgress;
    }

    @Override
    public final native void run();
}
