/*
 * Declares a DialogFragment whose view creation, teardown and click handling are native, plus a
 * Companion with a native factory method. Class initialization loads mygtpl first and only then
 * builds the shared Companion. The Companion field is therefore set before any outside code can
 * read it.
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

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChatFragment extends androidx.fragment.app.DialogFragment {

    public static final class Companion {
        static {
            System.loadLibrary("mygtpl");
        }

        private Companion() {}

        /**
         * The marker argument is ignored and the private constructor does the work, which is why
         * the static block can pass null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final native ChatFragment a(String str);
    }
    public static final Companion Companion;
    private String title = "";
    /**
     * Keyed by integer id; LinkedHashMap keeps entries in insertion order.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    private Context context;
    private NetworkManager model;
    private View rootView;

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public native void onDestroyView();

    public static final native Context r(ChatFragment fragment);

    public static final native void sendOtp(ChatFragment fragment, String msg);

    public native void q();

    public static native void onResetClick(ChatFragment fragment, View v);

    public static native void onBackToSignInClick(ChatFragment fragment, View v);

    private static final native void v(ChatFragment fragment, View v);

    private static final native void w(ChatFragment fragment, View v);

    static {
        // Both steps run once, when the class is first initialized.
        System.loadLibrary("mygtpl");
        Companion = new Companion(null);
    }
}
