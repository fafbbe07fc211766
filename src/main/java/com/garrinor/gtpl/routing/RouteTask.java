/*
 * Runs a route request as an AsyncTask. Background work, request building and result handling are
 * native methods in mygtpl. The Java side only stores the Context, that Context cast to
 * RouteCallback, and the travel mode.
 */
package com.garrinor.gtpl.routing;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

public final class RouteTask extends AsyncTask {

    private RouteCallback callback;
    private final Context context;
    private String mode;

    static {
        System.loadLibrary("mygtpl");
    }

    public RouteTask(Context mContext) {
        this.context = mContext;
        // The Context passed in must also implement RouteCallback, or this cast throws
        // ClassCastException and no task is created.
        this.callback = (RouteCallback) mContext;
        this.mode = "driving";
    }

    protected native void onResult(List list);

    protected native List request(String... args);

    @Override
    public native Object doInBackground(Object[] params);

    @Override
    public native void onPostExecute(Object result);
}
