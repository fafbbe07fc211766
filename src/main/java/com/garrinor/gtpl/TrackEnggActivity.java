package com.garrinor.gtpl;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.garrinor.gtpl.routing.RouteCallback;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Hosts a Google map screen; every method of the activity itself is native and bound once the
 * static block loads mygtpl. The map reaches it through OnMapReadyCallback, camera-move starts
 * through OnCameraMoveStartedListener, and route results through RouteCallback. The private fields
 * hold the state shared across these native callbacks: two LatLng endpoints, a marker, two
 * polylines, a String-to-String cache, an isFirst flag that starts true, and an id that starts
 * empty. The static natives take the activity as an explicit argument, so they can act on an
 * instance's state from a listener that holds only that activity. TrackEnggTask is an inner
 * AsyncTask, so each task instance is bound to one activity.
 */
public final class TrackEnggActivity extends AppCompatActivity implements com.google.android.gms.maps.OnMapReadyCallback,
        com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener, RouteCallback {
    /**
     * Null until assigned, since no initializer sets it.
     */
    private com.google.android.gms.maps.GoogleMap map;
    private com.google.android.gms.location.FusedLocationProviderClient fusedLocationClient;
    private LocationRequest locationRequest;
    private LatLng endLatLng;
    private LatLng startLatLng;
    private com.google.android.gms.maps.model.Marker startMarker;
    private com.google.android.gms.maps.model.Polyline endMarker;
    private com.google.android.gms.maps.model.Polyline routePolyline;
    /**
     * Null until created, unlike viewCache, which is built with each instance.
     */
    private HashMap<String, String> routeCache;
    private final TrackEnggActivity activity = this;
    private boolean isFirst = true;
    /**
     * Starts as an empty string, never null.
     */
    private String id = "";
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    static {
        System.loadLibrary("mygtpl");
    }

    private final native void d();
    @Override
    public native void onMapReady(com.google.android.gms.maps.GoogleMap googleMap);
    @Override
    public native void onCameraMoveStarted(int reason);
    @Override
    public native void onResult(Object... result);
    public native View f(int viewId);
    @Override
    public native boolean onOptionsItemSelected(MenuItem item);
    @Override
    protected native void onCreate(Bundle savedInstanceState);

    /**
     * Static, so the activity is passed in explicitly alongside the clicked view.
     */
    public static native void onCallClick(TrackEnggActivity activity, View view);

    /**
     * Takes a Play services Task, the same type an OnCompleteListener receives when the task
     * completes.
     */
    public static native void onLocationUpdatesComplete(TrackEnggActivity activity, com.google.android.gms.tasks.Task task);

    /**
     * Receives the progress HUD tied to the request together with the Volley error, with the
     * activity passed first.
     */
    public static native void onEngineerLocationError(TrackEnggActivity activity, com.kaopiz.kprogresshud.KProgressHUD progress, com.android.volley.VolleyError error);

    private static final native void D(TrackEnggActivity activity, View view);

    private static final native void e(TrackEnggActivity activity, com.google.android.gms.tasks.Task task);

    public static final native void g(TrackEnggActivity activity);

    public static final native TrackEnggActivity i(TrackEnggActivity activity);

    public static final native boolean j(TrackEnggActivity activity);

    public static final native com.google.android.gms.location.FusedLocationProviderClient k(TrackEnggActivity activity);

    public static final native HashMap l(TrackEnggActivity activity);

    public static final native void m(TrackEnggActivity activity, LatLng latLng);

    public static final native void n(TrackEnggActivity activity, LatLng latLng);

    public static final native void o(TrackEnggActivity activity, boolean value);

    public static final native void p(TrackEnggActivity activity, HashMap map);

    /**
     * Takes two LatLng endpoints and two MarkerOptions in a single call.
     */
    private final native void updateMap(LatLng start, LatLng end, com.google.android.gms.maps.model.MarkerOptions overlay1,
            com.google.android.gms.maps.model.MarkerOptions overlay2);

    private static final native void r(TrackEnggActivity activity);

    private final native void s();

    private final native void t();

    private final native void u();

    private static final native void v(com.kaopiz.kprogresshud.KProgressHUD progress, TrackEnggActivity activity, JSONObject response);

    private static final native void w(TrackEnggActivity activity, com.kaopiz.kprogresshud.KProgressHUD progress, com.android.volley.VolleyError error);

    private final native String getDirectionsUrl(LatLng start, LatLng end);

    public static native void refreshEngineerLocation(TrackEnggActivity activity);

    /**
     * The HUD comes before the activity here, the same order as TrackEnggResponseListener's
     * constructor, whereas onEngineerLocationError takes the activity first.
     */
    public static native void onEngineerLocationResponse(com.kaopiz.kprogresshud.KProgressHUD progress, TrackEnggActivity activity, JSONObject response);

    /**
     * As an inner AsyncTask, each instance holds the activity. onPreExecute runs on the UI thread,
     * doInBackground on a worker, and onPostExecute back on the UI thread with doInBackground's
     * return value.
     */
    @SuppressLint({"StaticFieldLeak"})
    public final class TrackEnggTask extends AsyncTask {
        // Null until assigned, and held per task instance.
        private com.kaopiz.kprogresshud.KProgressHUD progress;

        public TrackEnggTask() {
            super();
        }

        // Static, taking the activity and the dialog that was clicked as explicit arguments.
        public static native void onNoEngineerOkClick(TrackEnggActivity activity, cn.pedant.SweetAlert.SweetAlertDialog alert);

        private static final native void d(TrackEnggActivity activity, cn.pedant.SweetAlert.SweetAlertDialog alert);

        @Override
        protected native void onPreExecute();
        protected native SoapObject request(String... params);
        protected native void onResult(SoapObject response);
        @Override
        public native Object doInBackground(Object[] params);
        @Override
        public native void onPostExecute(Object result);

        static {
            System.loadLibrary("mygtpl");
        }

    }
}
