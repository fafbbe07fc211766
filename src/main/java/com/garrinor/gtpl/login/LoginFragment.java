/*
 * Declares an AndroidX Fragment whose view creation, teardown, click and focus callbacks are
 * native, linked from mygtpl when the class initializes. The Java side keeps the fields that code
 * works with: a view cache, a submitting flag, the context, the root view, a helper object and a
 * NetworkManager. Several static natives take the fragment as an explicit argument.
 */
package com.garrinor.gtpl.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garrinor.gtpl.network.NetworkManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Silences Android lint's warning about leaking context-holding objects, since the fragment stores
 * a Context and a root View in fields.
 */
@SuppressLint("StaticFieldLeak")
public final class LoginFragment extends Fragment
        implements View.OnClickListener,
        View.OnFocusChangeListener {

    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Starts false when the fragment is constructed.
     */
    private boolean isSubmitting;
    private Context context;
    private View rootView;
    private g.f.a.d.b helper;
    private NetworkManager model;

    static {
        System.loadLibrary("mygtpl");
    }

    public static final native NetworkManager e(LoginFragment fragment);

    public static final native Context f(LoginFragment fragment);

    public static final native g.f.a.d.b h(LoginFragment fragment);

    private final native void i();

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public native void d();

    @Override
    public native void onClick(View v);

    @Override
    public native void onFocusChange(View v, boolean hasFocus);

    public static final native void g(LoginFragment fragment);

    @Override
    public native void onDestroyView();
}
