/*
 * Stand-in for a helper library class that the code names only by its obfuscated name g.f.a.d.b
 * (not identifiable, so not served). From its callers (ApiClient makes one per client; the sign-in
 * screens LoginFragment, LoginBottomSheet and ProfileFragment keep one as `helper` beside their
 * NetworkManager) it is taken to be a connection detector: it answers whether the device is
 * online before a request is sent. Making one has no effect beyond keeping the context.
 */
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
