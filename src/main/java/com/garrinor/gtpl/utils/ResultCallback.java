package com.garrinor.gtpl.utils;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateManager;

/**
 * Play Services task success listener that captures an AppUpdateManager, an Activity and a
 * Function0 at construction; onSuccess receives the task result as a plain Object and is handled
 * natively.
 */
public final class ResultCallback implements com.google.android.gms.tasks.OnSuccessListener {
    public final AppUpdateManager request;
    public final Activity activity;
    public final kotlin.jvm.functions.Function0 callback;

    static {
        System.loadLibrary("mygtpl");
    }

    public ResultCallback(AppUpdateManager request, Activity activity, kotlin.jvm.functions.Function0 callback) {
        this.request = request;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final native void onSuccess(Object result);
}
