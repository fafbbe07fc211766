/*
 * Declares an AppCompat activity whose creation, resume, pause and click handling are native. It
 * also declares an inner looping pager adapter whose page binding and inflation are native too.
 * Because the adapter is an inner class, it can only be built from an activity instance, and it
 * passes that activity to its superclass.
 */
package com.garrinor.gtpl.login;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LoginRegistration extends AppCompatActivity implements View.OnClickListener {

    private final LoginRegistration selfRef = this;

    /**
     * Evaluated during construction, before onCreate runs, and kept in a final field.
     */
    private final FragmentManager fragmentManager = getSupportFragmentManager();

    static {
        System.loadLibrary("mygtpl");
    }

    public static final native LoginRegistration getSelfRef(LoginRegistration activity);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onClick(View v);

    @Override
    protected native void onResume();

    @Override
    protected native void onPause();

    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * The Integer type argument ties the items list to the int data that bindView receives.
     */
    public final class LoopPagerAdapter extends com.asksira.loopingviewpager.LoopingPagerAdapter<Integer> {
        static {
            System.loadLibrary("mygtpl");
        }

        public LoopPagerAdapter(ArrayList<Integer> items, boolean canRepeat) {
            // The superclass gets the value that getSelfRef returns for the enclosing activity as
            // its first argument; items and canRepeat are passed through unchanged.
            super(LoginRegistration.getSelfRef(LoginRegistration.this), items, canRepeat);
        }

        @Override
        protected native void bindView(View pageView, int data, int layoutResId);

        @Override
        protected native View inflateView(int currentPagePosition, ViewGroup parent, int viewType);
    }

    public native View d(int viewId);
}
