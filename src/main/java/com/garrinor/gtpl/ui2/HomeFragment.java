/*
 * A fragment with native view creation, teardown and refresh. Its static setupClicks takes the
 * root view, and its private static openScreen receives each clicked view.
 */
package com.garrinor.gtpl.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HomeFragment extends Fragment {
    /**
     * Starts empty for each fragment, and a LinkedHashMap keeps entries in insertion order.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    static {
        System.loadLibrary("mygtpl");
    }

    public native void refresh();

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public native void onDestroyView();

    public static native void setupClicks(HomeFragment home, View root);

    private static final native void openScreen(HomeFragment home, View click);
}
