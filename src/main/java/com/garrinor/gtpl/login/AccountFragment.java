/*
 * Binds an AndroidX Fragment's view creation, teardown, click, focus and radio-group callbacks to
 * native code in the mygtpl library. The static block loads that library when the class
 * initializes, before any of these methods can be called. The Java side holds only state for that
 * code: a view cache, one credentials object, the context, the root view and a NetworkManager
 * reference.
 */
package com.garrinor.gtpl.login;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.garrinor.gtpl.network.NetworkManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AccountFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Keyed by integer id; LinkedHashMap keeps entries in insertion order.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Created once with the fragment and never reassigned; the object's own fields start as empty
     * strings.
     */
    private final LoginCredentials credentials = new LoginCredentials();
    private Context context;
    private View rootView;
    private NetworkManager model;

    static {
        System.loadLibrary("mygtpl");
    }

    public static final native Context e(AccountFragment fragment);

    public static final native void f(AccountFragment fragment);

    private final native void g(String text);

    @Override
    public native void onClick(View v);

    @Override
    public native void onFocusChange(View v, boolean hasFocus);

    private final native void j();

    public native void d();

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public native void onDestroyView();

    public static native void onNumberTypeChanged(AccountFragment fragment, RadioGroup group, int checkedId);

    private static final native void i(AccountFragment fragment, RadioGroup group, int checkedId);
}
