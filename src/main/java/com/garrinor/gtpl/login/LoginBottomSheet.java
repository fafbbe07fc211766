/*
 * Declares a Material bottom sheet dialog fragment whose dialog setup, teardown, click and focus
 * handling are native. The Java side keeps only state for that code: a view cache, the context,
 * the root view and a helper object. Static native entry points take the sheet as an explicit
 * argument.
 */
package com.garrinor.gtpl.login;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LoginBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment
        implements View.OnClickListener,
        View.OnFocusChangeListener {

    public Map<Integer, View> viewCache = new LinkedHashMap();
    private Context context;
    private View rootView;
    private g.f.a.d.b helper;

    static {
        System.loadLibrary("mygtpl");
    }

    /**
     * Setup goes through setupDialog, which passes the dialog instance and the style value
     * straight to native code.
     */
    @Override
    public native void setupDialog(Dialog dialog, int style);

    @Override
    public native void onDestroyView();

    public static final native Context v(LoginBottomSheet sheet);

    public static final native View w(LoginBottomSheet sheet);

    public static final native g.f.a.d.b x(LoginBottomSheet sheet);

    private static final native void z(LoginBottomSheet sheet);

    public native void u();

    @Override
    public native void onClick(View v);

    @Override
    public native void onFocusChange(View v, boolean hasFocus);

    public static native void y(LoginBottomSheet sheet);
}
