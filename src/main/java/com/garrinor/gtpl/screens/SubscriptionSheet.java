/*
 * A Material bottom-sheet dialog fragment that acts as its own click and focus listener, with
 * setupDialog, the listener callbacks and onDestroyView native and bound from mygtpl.
 * BooleanCallback, CheckedChangeListener, DismissAction, SheetRunnable, StringCallback and
 * TextCallback each keep a SubscriptionSheet reference. The public static methods here take the
 * sheet as an explicit argument. Text state sits in the SubscriptionDetails created with the
 * fragment.
 */
package com.garrinor.gtpl.screens;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import com.garrinor.gtpl.network.NetworkManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SubscriptionSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements View.OnClickListener, View.OnFocusChangeListener {

    private View contentView;

    private Context context;

    private NetworkManager binding;

    /**
     * Final and created with the fragment, so this reference never changes, though its text values
     * can still be set.
     */
    private final SubscriptionDetails state = new SubscriptionDetails();

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Method bodies are implemented in the native library.
    static {
        System.loadLibrary("mygtpl");
    }

    private final native void A();

    private final native void B();

    public static native void C(SubscriptionSheet sheet, RadioGroup group, int checkedId);

    private static final native void D(SubscriptionSheet sheet, RadioGroup group, int checkedId);

    public static final native void v(SubscriptionSheet sheet);

    public static final native Context w(SubscriptionSheet sheet);

    public static final native void x(SubscriptionSheet sheet);

    public static final native SubscriptionDetails y(SubscriptionSheet sheet);

    private final native void z();

    @Override
    public native void setupDialog(Dialog dialog, int style);

    @Override
    public native void onClick(View v);

    @Override
    public native void onDestroyView();

    @Override
    public native void onFocusChange(View v, boolean hasFocus);

    public native void u();

}
