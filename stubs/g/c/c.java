/*
 * Stand-in for a connectivity-monitor library named only g.c.c (not identifiable): watches the default network
 * and tells its g.c.b listeners whether the device is online, once when each is added and on every change.
 */
package g.c;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class c {
    private static c instance;

    private final Context context;
    private final ArrayList<b> listeners = new ArrayList<>();
    private boolean connected;

    private c(Context context) {
        this.context = context;
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkInfo active = manager.getActiveNetworkInfo();
        connected = active != null && active.isConnected();
        Handler main = new Handler(Looper.getMainLooper());
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                main.post(() -> setConnected(true));
            }

            @Override
            public void onLost(Network network) {
                main.post(() -> setConnected(false));
            }
        });
    }

    /** The monitor of the context's application, made on first use. */
    public static c getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) instance = new c(application);
        return instance;
    }

    public void addListener(b listener) {
        listeners.add(listener);
        listener.a(connected);
    }

    public void removeListener(b listener) {
        listeners.remove(listener);
    }

    private void setConnected(boolean now) {
        if (now == connected) return;
        connected = now;
        for (b listener : new ArrayList<>(listeners)) listener.a(now);
    }
}
