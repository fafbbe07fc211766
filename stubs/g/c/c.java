/*
 * Stand-in for a connectivity-monitor library that the code names only by its obfuscated name
 * g.c.c (not identifiable, so not served): watches the default network through
 * ConnectivityManager and tells its g.c.b listeners whether the device is online, once when each
 * is added and again on every change, on the main thread.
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
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<b> listeners = new ArrayList<>();
    private boolean connected;

    private c(Context context) {
        this.context = context;
        ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
        NetworkInfo active = connectivityManager.getActiveNetworkInfo();
        connected = active != null && active.isConnected();
        connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                mainHandler.post(() -> setConnected(true));
            }

            @Override
            public void onLost(Network network) {
                mainHandler.post(() -> setConnected(false));
            }
        });
    }

    /** The monitor of the context's application, made on first use. */
    public static c getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new c(application);
        }
        return instance;
    }

    /** Adds the listener and calls its a(isConnected) at once with the current state. */
    public void addListener(b listener) {
        listeners.add(listener);
        listener.a(connected);
    }

    public void removeListener(b listener) {
        listeners.remove(listener);
    }

    public boolean isConnected() {
        return connected;
    }

    private void setConnected(boolean now) {
        if (now == connected) {
            return;
        }
        connected = now;
        for (b listener : new ArrayList<>(listeners)) {
            listener.a(now);
        }
    }
}
