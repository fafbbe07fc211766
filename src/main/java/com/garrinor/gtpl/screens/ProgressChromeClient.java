/*
 * A WebChromeClient tied to an OTTSubscription whose page-load progress callback, which receives
 * values from 0 to 100, is native.
 */
package com.garrinor.gtpl.screens;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressChromeClient extends WebChromeClient {
    final OTTSubscription subscription;

    static {
        System.loadLibrary("mygtpl");
    }

    ProgressChromeClient(OTTSubscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public native void onProgressChanged(WebView view, int newProgress);
}
