/*
 * Stand-in for Play in-app update's update manager, under the name that the code uses (the library
 * is not usable here: no Play Store service to ask): the store's answer is that the installed
 * version is the newest, so no update is available and no update flow starts.
 */
package g.d.a.c.a.a;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class b {
    public static b create(Context context) {
        return new b();
    }

    /** A completed task with this app's update info: the installed version is the newest, no update. */
    public Task<a> getAppUpdateInfo() {
        return Tasks.forResult(new a(a.UPDATE_NOT_AVAILABLE));
    }

    /** Would start the store's update flow; there is no store here, so none starts: false. */
    public boolean startUpdateFlowForResult(a info, int appUpdateType, Activity activity, int requestCode) {
        return false;
    }
}
