package com.garrinor.gtpl.notification;

import g.d.a.a.k.f_2;
import g.d.a.a.k.l;

public final class NotificationCompleteListener implements f_2 {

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
    public final native void onComplete(l task);
}
