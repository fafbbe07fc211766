/*
 * Stand-in for Google Play services' fused location provider: a FusedLocationProviderClient fed by Android's
 * LocationManager (GPS): last location and updates to a LocationCallback; other calls throw UnsupportedOperationException.
 */
package host;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LocationStandIn {
    private LocationStandIn() {
    }

    @SuppressLint("MissingPermission")
    public static FusedLocationProviderClient client(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Map<LocationCallback, LocationListener> listeners = new HashMap<>();
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    String name = method.getName();
                    int count = args == null ? 0 : args.length;
                    if (name.equals("getLastLocation") && count == 0) {
                        // Only the GPS provider's last fix is read, not a fused one, so the result
                        // is null while GPS has none.
                        return Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                    }
                    if (name.equals("requestLocationUpdates") && count == 3 && args[1] instanceof LocationCallback) {
                        LocationCallback callback = (LocationCallback) args[1];
                        LocationListener listener = (Location location) -> callback.onLocationResult(LocationResult.create(List.of(location)));
                        listeners.put(callback, listener);
                        // Only the interval is used; the request's priority and minimum distance
                        // are ignored, and updates always come from GPS.
                        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, ((LocationRequest) args[0]).getIntervalMillis(), 0f,
                                listener, (Looper) args[2]);
                        return Tasks.forResult(null);
                    }
                    if (name.equals("removeLocationUpdates") && count == 1 && listeners.containsKey(args[0])) {
                        manager.removeUpdates(listeners.remove(args[0]));
                        return Tasks.forResult(null);
                    }
                    if (name.equals("equals")) return proxy == args[0];
                    if (name.equals("hashCode")) return System.identityHashCode(proxy);
                    if (name.equals("toString")) return "fused location stand-in";
                    throw new UnsupportedOperationException(name);
                });
    }
}
