/*
 * Base for AsyncTasks whose result hook takes a String, with MacTask as its subclass here; it
 * keeps the Context and a showProgress flag from the constructor, and AsyncTask runs its native
 * onPreExecute on the main thread before background work starts.
 */
package com.garrinor.gtpl.network;

import android.content.Context;
import android.os.AsyncTask;

public abstract class BaseStringTask extends AsyncTask {
    private final Context context;
    private final boolean showProgress;
    private com.kaopiz.kprogresshud.KProgressHUD progressHud;

    static {
        System.loadLibrary("mygtpl");
    }

    public BaseStringTask(Context context, boolean showProgress) {
        this.context = context;
        this.showProgress = showProgress;
    }

    // Default-argument form: showProgress falls back to true when bit 2 of mask is set
    public BaseStringTask(Context context, boolean showProgress, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? true : showProgress);
    }

    protected native void onResult(String response);

    @Override
    protected native void onPreExecute();
}
