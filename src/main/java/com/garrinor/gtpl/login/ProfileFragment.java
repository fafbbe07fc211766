/*
 * Declares a DialogFragment that is built through a native Companion factory taking a title, a
 * subtitle and a no-argument callback. View creation, teardown and the close and confirm click
 * handlers are native. The Java class holds the title, subtitle, context, root view, a helper
 * object, a NetworkManager and the callback for that code. Class initialization loads mygtpl
 * before creating the shared Companion.
 */
package com.garrinor.gtpl.login;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrinor.gtpl.network.NetworkManager;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProfileFragment extends androidx.fragment.app.DialogFragment {

    public static final class Companion {
        static {
            System.loadLibrary("mygtpl");
        }

        private Companion() {}

        /**
         * The marker is ignored, so the static block can pass null here.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The parameters mirror the title, subtitle and callback fields that an instance holds.
         */
        public final native ProfileFragment newInstance(String title, String subtitle, kotlin.jvm.functions.Function0 callback);
    }
    public static final Companion Companion;
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Title and subtitle both start null until something assigns them.
     */
    private String subtitle;
    private String title;
    private Context context;
    private View rootView;
    private g.f.a.d.b helper;
    private NetworkManager model;
    /**
     * A zero-argument Kotlin function returning Unit; it is null until assigned.
     */
    private kotlin.jvm.functions.Function0<Unit> callback;

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public native void onDestroyView();

    public static final native Context s(ProfileFragment fragment);

    public native void q();

    public static native void onCloseClick(ProfileFragment fragment, View v);

    private static final native void B(ProfileFragment fragment, View v);

    private static final native void C(ProfileFragment fragment, View v);

    private static final native void D(ProfileFragment fragment);

    public static native void onConfirmClick(ProfileFragment fragment, View v);

    public static final native kotlin.jvm.functions.Function0 r(ProfileFragment fragment);

    public static final native View t(ProfileFragment fragment);

    public static final native g.f.a.d.b u(ProfileFragment fragment);

    public static final native void v(ProfileFragment fragment, kotlin.jvm.functions.Function0 callback);

    public static final native void w(ProfileFragment fragment, String text);

    public static final native void x(ProfileFragment fragment, String text);

    public static native void dismissAndNotify(ProfileFragment fragment);

    static {
        System.loadLibrary("mygtpl");
        // Runs once, when the class is first used.
        Companion = new Companion(null);
    }
}
