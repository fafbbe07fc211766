package com.garrinor.gtpl.notification;

import android.app.PendingIntent;
import android.graphics.Bitmap;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.c;

import g.d.a.a.k.l;

import java.util.Map;

/**
 * Every field here is read and written only outside the Java shown.
 */
public final class MyFirebaseMessagingService extends FirebaseMessagingService {
    private Map<String, String> params;
    private PendingIntent pendingIntent;

    // Method bodies are implemented in the native library.
    static {
        // If this load fails, class initialisation fails and no method of this service can run.
        System.loadLibrary("mygtpl");
    }

    private final native Bitmap m(String imageUrl);

    public static native void n(l task);

    private static final native void o(l task);

    private final native void p(String title, String description, String imageUrl);

    @Override
    public native void i(c message);

    @Override
    public native void k(String token);
}
