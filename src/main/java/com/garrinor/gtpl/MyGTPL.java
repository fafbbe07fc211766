package com.garrinor.gtpl;

import android.app.Application;

// Method bodies are provided by the native "mygtpl" library.
public final class MyGTPL extends Application {

    @Override
    public native void onCreate();
    @Override
    public native void onLowMemory();

    static {
        // Loaded when this class initializes, so the library is present before the native onCreate
        // is first bound.
        System.loadLibrary("mygtpl");
    }
}
