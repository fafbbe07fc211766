/*
 * An AppCompat activity whose creation, back-press and menu handling are native code bound from
 * the mygtpl library. All its public static methods but onStayClick take the activity as an
 * explicit first argument. DownloadStartListener, SweetAlertConfirmListener, ProgressChromeClient
 * and SubscriptionRunnable each hold an OTTSubscription reference. Dialog actions arrive with the
 * SweetAlertDialog that raised them.
 */
package com.garrinor.gtpl.screens;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.garrinor.gtpl.network.NetworkManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OTTSubscription extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Holds the same reference as this, assigned during field initialization before any
     * constructor body runs.
     */
    private final OTTSubscription self = this;
    /**
     * Public, initially empty map from Integer keys to views; LinkedHashMap keeps entries in
     * insertion order.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private NetworkManager networkManager;

    // Method bodies are implemented in the native library.
    static {
        System.loadLibrary("mygtpl");
    }

    public static native void finishScreen(OTTSubscription subscription);

    public static native void openDownload(OTTSubscription subscription, String link, String userAgentString, String contentDisposition, String mimeType, long length);

    public static native void onLeaveClick(OTTSubscription subscription, SweetAlertDialog dialog);

    public static native void onStayClick(SweetAlertDialog dialog);

    private static final native void j(OTTSubscription subscription, SweetAlertDialog dialog);

    private static final native void k(SweetAlertDialog dialog);

    /**
     * Same parameter list as openDownload, so one download callback can be passed through unchanged.
     */
    private static final native void l(OTTSubscription subscription, String link, String userAgentString, String contentDisposition, String mimeType, long length);

    private static final native void m(OTTSubscription subscription);

    public native View d(int id);

    @Override
    public native void onBackPressed();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    public native boolean onOptionsItemSelected(MenuItem item);
}
