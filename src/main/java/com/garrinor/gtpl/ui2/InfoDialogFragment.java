/*
 * A dialog fragment that holds one message string, with dialog setup, start, dismissal and button
 * handling bound from native code. The shared FACTORY offers a create method that takes the
 * message text. setMessage writes the field through a static entry point.
 */
package com.garrinor.gtpl.ui2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import java.util.LinkedHashMap;
import java.util.Map;

@SuppressLint(value = {"ValidFragment"})
public final class InfoDialogFragment extends DialogFragment {

    private String message;

    native public static final void setMessage(InfoDialogFragment fragment, String message);

    native public static void onOkClick(InfoDialogFragment fragment, View view);

    native private static void onDismissClick(InfoDialogFragment fragment, View view);

    @Override
    native public void setupDialog(Dialog dialog, int style);

    @Override
    native public void onDestroyView();

    @Override
    native public void onStart();

    native public void show();

    public Map<Integer, View> viewCache = new LinkedHashMap();

    // Fragments need a public no-argument constructor so the framework can re-create them. message
    // starts as an empty string rather than null.
    public InfoDialogFragment() {
        this.message = "";
    }

    public static final class InfoDialogFactory {

        native public final InfoDialogFragment create(String message);

        /**
         * Private, so outside code uses FACTORY instead of building its own factory.
         */
        private InfoDialogFactory() {
        }

        static {
            System.loadLibrary("mygtpl");
        }
    }

    public static final InfoDialogFragment.InfoDialogFactory FACTORY;

    static {
        // Runs before FACTORY is assigned. Later loads of the same library name are ignored, so
        // the factory's own static block repeating this load is harmless.
        System.loadLibrary("mygtpl");
        FACTORY = new InfoDialogFactory();
    }
}
