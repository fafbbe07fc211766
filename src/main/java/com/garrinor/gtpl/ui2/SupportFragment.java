/*
 * Fragment that acts as its own click listener; view creation, clicks and teardown are implemented
 * natively. Each instance creates three sheet helpers eagerly.
 */
package com.garrinor.gtpl.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garrinor.gtpl.login.LoginBottomSheet;
import com.garrinor.gtpl.screens.SubscriptionSheet;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SupportFragment extends Fragment implements View.OnClickListener {

    /**
     * Field initialisers run before the constructor body, so these three helpers exist before
     * onCreateView is called.
     */
    private final MobileVerifySheet presenter = new MobileVerifySheet();

    private final LoginBottomSheet loginHelper = new LoginBottomSheet();

    private final SubscriptionSheet screenHelper = new SubscriptionSheet();

    private View rootView;

    private Context context;

    /**
     * Insertion-ordered map from Integer to View, created empty in the constructor.
     */
    public Map<Integer, View> viewCache;

    static {
        System.loadLibrary("mygtpl");
    }

    public SupportFragment() {
        super();
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    private final native void e();


    public native void d();


    /**
     * Implementing View.OnClickListener lets this fragment be passed directly to
     * setOnClickListener.
     */
    @Override
    public native void onClick(View view);


    @Override
    public native void onDestroyView();
}
