/*
 * Stand-in for Play in-app update's update manager, under the name that the code uses (the library
 * is not usable here: no Play Store service to ask): the store's answer is that the installed
 * version is the newest, so no update is available and no update flow starts.
 */
package g.d.a.c.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class b {
    private final Context context;

    private b(Context context) {
        this.context = context.getApplicationContext();
    }

    public static b create(Context context) {
        return new b(context);
    }

    /** A completed task with this app's update info: the installed version, no update. */
    public Task<a> getAppUpdateInfo() {
        int installedVersion;
        try {
            installedVersion = (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return Tasks.forResult(new a(installedVersion, a.UPDATE_NOT_AVAILABLE));
    }

    /** Would start the store's update flow; there is no store here, so none starts: false. */
    public boolean startUpdateFlowForResult(a info, int appUpdateType, Activity activity, int requestCode) {
        return false;
    }
}
