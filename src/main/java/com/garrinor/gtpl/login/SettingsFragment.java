/*
 * Declares a DialogFragment whose view creation, teardown and click handlers are native, with only
 * a view cache and a context kept in Java. Static natives named for the change-password and close
 * clicks take the fragment and the clicked view as explicit arguments.
 */
package com.garrinor.gtpl.login;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SettingsFragment extends androidx.fragment.app.DialogFragment {
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Starts null.
     */
    private Context context;

    static {
        System.loadLibrary("mygtpl");
    }

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public native void onDestroyView();

    public native void q();

    private static final native void t(SettingsFragment fragment, View v);

    public static native void onChangePasswordClick(SettingsFragment fragment, View v);

    public static native void onCloseClick(SettingsFragment fragment, View v);

    private static final native void u(SettingsFragment fragment, View v);
}
