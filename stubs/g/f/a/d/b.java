/* Stand-in for a helper named only g.f.a.d.b (not identifiable), taken from its callers to be a connection detector. */
package g.f.a.d;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class b {
    private final Context context;

    public b(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Whether the active network is connected. */
    public boolean isConnected() {
        NetworkInfo active = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return active != null && active.isConnected();
    }
}
