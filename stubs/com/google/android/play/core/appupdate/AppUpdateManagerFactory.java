/* Stand-in for Play in-app update's AppUpdateManagerFactory (no Play Store here): makes the no-update AppUpdateManager. */
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
