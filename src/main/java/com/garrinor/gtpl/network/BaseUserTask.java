/*
 * Base for the six ApiClient tasks whose result hook takes a SoapObject; it stores the Context and
 * a showProgress flag, and AsyncTask calls its native onPreExecute on the main thread before
 * doInBackground.
 */
package com.garrinor.gtpl.network;

import android.content.Context;
import android.os.AsyncTask;

import org.ksoap2.serialization.SoapObject;

public abstract class BaseUserTask extends AsyncTask {
    private final Context context;
    private final boolean showProgress;
    private com.kaopiz.kprogresshud.KProgressHUD progressHud;

    static {
        System.loadLibrary("mygtpl");
    }

    public BaseUserTask(Context context, boolean showProgress) {
        this.context = context;
        this.showProgress = showProgress;
    }

    // Default-argument form: showProgress falls back to true when bit 2 of mask is set
    public BaseUserTask(Context context, boolean showProgress, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? true : showProgress);
    }

    protected native void onResult(SoapObject response);

    @Override
    protected native void onPreExecute();
}
