/* Stand-in for Play in-app update's AppUpdateInfo (no Play Store here): no update. */
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    /** UPDATE_NOT_AVAILABLE (1). */
    public int updateAvailability() {
        return 1;
    }

    /** An update flow can start only when an update is available: never. */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }
}
