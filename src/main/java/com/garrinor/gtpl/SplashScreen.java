/*
 * Hosts the launch screen, which serves as its own click listener; every method is native after
 * mygtpl loads. onActivityResult receives the results of activities that were started for a
 * result. checkForUpdate and openNextScreen are static, so they take the screen as an explicit
 * argument. viewCache maps view ids to views for the native code.
 */
package com.garrinor.gtpl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SplashScreen extends AppCompatActivity implements View.OnClickListener {
 
    private final SplashScreen activity = this;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    static {
        System.loadLibrary("mygtpl");
    }

    @Override
    public native void onClick(View v);
    @Override
    protected native void onCreate(Bundle savedInstanceState);
    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);
    public native View findCachedViewById(int viewId);
  

    private final native void f();

    public static final native void e(SplashScreen screen);

    public static native void checkForUpdate(SplashScreen screen);

    public static native void openNextScreen(SplashScreen screen);

    private static final native void j(SplashScreen screen);

    private static final native void k(SplashScreen screen);

}
