/* Stand-in for Play in-app update's update manager, under the name that the code uses (no Play Store here): no update. */
package g.d.a.c.a.a;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class b {
    public static b create(Context context) {
        return new b();
    }

    /** A completed task: the installed version is the newest. */
    public Task<a> getAppUpdateInfo() {
        return Tasks.forResult(new a());
    }

    /** No store here, so no update flow starts: false. */
    public boolean startUpdateFlowForResult(a info, int appUpdateType, Activity activity, int requestCode) {
        return false;
    }
}
