/*
 * A fragment whose view creation, setup, messages, progress display and button handling are all
 * native methods bound from the mygtpl library. The static initializer loads that library when the
 * class is first initialized. Static methods take the fragment as an explicit argument, while
 * instance methods act on this fragment's own fields.
 */
package com.garrinor.gtpl.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garrinor.gtpl.network.ApiClient;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AlertFragment extends Fragment {

    /**
     * Defaults to false until a native method sets it.
     */
    private boolean loading;

    private ApiClient presenter;

    public native static final Context getContext(AlertFragment fragment);

    public native static final void dismissAlert(AlertFragment fragment);

    private native void initPresenter();

    native public static void hideLoading(AlertFragment fragment);

    native public static void onCancelClick(AlertFragment fragment, View view);

    private native static void showProgress(AlertFragment fragment);

    private native static void onButtonClick(AlertFragment fragment, View view);

    private native void setupViews();

    private native void showMessage(String message);

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public native void onDestroyView();

    native public void refresh();

    private Context context;

    private View rootView;

    /**
     * Maps Integer keys to views in insertion order and starts empty.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    static {
        // Must run before any native method here is called, or the JVM cannot bind them and throws
        // UnsatisfiedLinkError.
        System.loadLibrary("mygtpl");
    }
}
