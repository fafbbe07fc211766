/*
 * Hosts a web page screen for QuickPay in which every method is native once mygtpl loads. Three
 * String fields start as empty strings, and viewCache maps view ids to views for the native side.
 * The static dialog handlers take a SweetAlertDialog, and onLeaveClick also takes the activity.
 * They therefore work without an instance of their own, for example when called from a dialog
 * click listener that holds the activity.
 */
package com.garrinor.gtpl;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class QuickPayWeb extends AppCompatActivity {
   
    private final QuickPayWeb activity = this;
    private String docsName = "";
    private String message = "";
    private String force = "";
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    static {
        System.loadLibrary("mygtpl");
    }

    @Override
    public native boolean onOptionsItemSelected(MenuItem item);
    @Override
    protected native void onCreate(Bundle savedInstanceState);
    @Override
    public native void onBackPressed();
    public native View d(int viewId);

    /**
     * Static, receiving only the dialog that was clicked.
     */
    public static native void onStayClick(cn.pedant.SweetAlert.SweetAlertDialog alert);

    public static native void onLeaveClick(QuickPayWeb activity, cn.pedant.SweetAlert.SweetAlertDialog alert);

    private static final native void g(QuickPayWeb activity, cn.pedant.SweetAlert.SweetAlertDialog alert);

    private static final native void i(cn.pedant.SweetAlert.SweetAlertDialog alert);

}
