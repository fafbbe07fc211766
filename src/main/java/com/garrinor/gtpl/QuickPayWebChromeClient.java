/*
 * Receives WebView load progress, an int from 0 to 100, through a native onProgressChanged tied to
 * the QuickPayWeb stored here.
 */
package com.garrinor.gtpl;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class QuickPayWebChromeClient extends WebChromeClient {
        final QuickPayWeb web;

        QuickPayWebChromeClient(QuickPayWeb web) {
            super();
            this.web = web;
        }

        @Override
        public native void onProgressChanged(WebView view, int newProgress);

        static {
            System.loadLibrary("mygtpl");
        }
    }
