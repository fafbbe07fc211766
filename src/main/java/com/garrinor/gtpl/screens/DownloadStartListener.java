/*
 * Receives WebView download requests for an OTTSubscription and passes the URL, user agent,
 * content disposition, MIME type and length to a native onDownloadStart.
 */
package com.garrinor.gtpl.screens;

import android.webkit.DownloadListener;

public final class DownloadStartListener implements DownloadListener {

    public final OTTSubscription subscription;

    static {
        System.loadLibrary("mygtpl");
    }

    public DownloadStartListener(OTTSubscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public final native void onDownloadStart(String link, String userAgentString, String contentDisposition, String mimeType, long length);

}
