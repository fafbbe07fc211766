package com.garrinor.gtpl.notification;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class NotificationCompleteListener implements OnCompleteListener {

    public static final NotificationCompleteListener instance;

    // The native library is loaded before the shared instance is created.
    static {
        System.loadLibrary("mygtpl");
        // The private constructor makes this the only instance, so it is shared rather than
        // created once per task.
        instance = new NotificationCompleteListener();
    }

    private NotificationCompleteListener() {
    }

    @Override
    public final native void onComplete(Task task);
}
