/*
 * Receives Firebase Cloud Messaging callbacks by overriding onMessageReceived and onNewToken, and
 * binds them to the mygtpl library loaded when the class initializes. Every method declared here
 * is native, and the params map and pendingIntent fields have no Java code reading or writing
 * them.
 */
package com.garrinor.gtpl.notification;

import android.app.PendingIntent;
import android.graphics.Bitmap;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import com.google.android.gms.tasks.Task;

import java.util.Map;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {
    private Map<String, String> params;
    private PendingIntent pendingIntent;

    // Method bodies are implemented in the native library.
    static {
        System.loadLibrary("mygtpl");
    }

    private final native Bitmap m(String imageUrl);

    public static native void onTokenComplete(Task task);

    private static final native void o(Task task);

    private final native void p(String title, String description, String imageUrl);

    @Override
    public native void onMessageReceived(RemoteMessage message);

    @Override
    public native void onNewToken(String token);
}
