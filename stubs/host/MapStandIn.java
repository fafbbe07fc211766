/*
 * Stand-in for the Google Maps renderer (needs Google Play services): a plain view whose getMapAsync hands out a real
 * GoogleMap; its delegate draws nothing, keeps the markers and polylines added and ignores camera updates.
 */
package host;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class MapStandIn extends FrameLayout {
    private final List<MarkerOptions> markers = new ArrayList<>();
    private final List<PolylineOptions> polylines = new ArrayList<>();

    public MapStandIn(Context context) {
        super(context);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        CameraUpdateFactory.zza(delegate(ICameraUpdateFactoryDelegate.class));
        GoogleMap map = new GoogleMap(delegate(IGoogleMapDelegate.class));
        post(() -> callback.onMapReady(map));
    }

    /** The markers on the map, in the order they were added. */
    public List<MarkerOptions> markers() {
        return markers;
    }

    public List<PolylineOptions> polylines() {
        return polylines;
    }

    /** A delegate of that interface: addMarker, addPolyline and clear change what is kept; other calls answer a default. */
    private <T> T delegate(Class<T> type) {
        InvocationHandler handler = (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("addMarker")) markers.add((MarkerOptions) args[0]);
            if (name.equals("addPolyline")) polylines.add((PolylineOptions) args[0]);
            if (name.equals("clear")) {
                markers.clear();
                polylines.clear();
            }
            if (name.equals("equals")) return proxy == args[0];
            if (name.equals("hashCode")) return System.identityHashCode(proxy);
            if (name.equals("toString")) return type.getSimpleName() + " stand-in";
            Class<?> result = method.getReturnType();
            if (result.isInterface()) return delegate(result);
            return result.isPrimitive() && result != void.class ? Array.get(Array.newInstance(result, 1), 0) : null;
        };
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }
}
