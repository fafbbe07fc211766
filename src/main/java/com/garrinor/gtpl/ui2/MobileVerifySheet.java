/*
 * A bottom sheet whose bodies are native methods resolved in mygtpl. The sheet holds its Dialog,
 * Context, root View, a phone number and a view cache; onSendClick, onSubmitClick, onResendClick
 * and onCloseClick are static and take the sheet and the clicked view. VerifyTask and
 * CodeSubmitTask are inner AsyncTasks: each runs onPreExecute on the main thread, doInBackground
 * on a worker thread and onPostExecute on the main thread, and each loads mygtpl in its own static
 * block.
 */
package com.garrinor.gtpl.ui2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MobileVerifySheet extends BottomSheetDialogFragment {

    private Dialog dialog;

    private Context context;

    private View rootView;

    private String phoneNumber;

    public Map<Integer, View> viewCache;

    static {
        System.loadLibrary("mygtpl");
    }

    public MobileVerifySheet() {
        super();
        // Set to an empty string so phoneNumber starts non-null.
        this.phoneNumber = "";
        this.viewCache = new LinkedHashMap<>();
    }

    public static final native void A(MobileVerifySheet sheet);

    public static native void onSendClick(MobileVerifySheet sheet, View view);

    public static native void onSubmitClick(MobileVerifySheet sheet, View view);

    public static native void onResendClick(MobileVerifySheet sheet, View view);

    public static native void onCloseClick(MobileVerifySheet sheet, View view);

    private static final native void G(MobileVerifySheet sheet, View view);

    private static final native void H(MobileVerifySheet sheet, View view);

    private static final native void I(MobileVerifySheet sheet, View view);

    private static final native void J(MobileVerifySheet sheet, View view);

    private final native void K();

    public static final native String v(MobileVerifySheet sheet);

    public static final native Context w(MobileVerifySheet sheet);

    public static final native Dialog x(MobileVerifySheet sheet);

    public static final native View y(MobileVerifySheet sheet);

    public static final native void z(MobileVerifySheet sheet, String phoneNumber);

    /**
     * Declared to return an MobileVerifySheet, so further calls can be chained on the result.
     */
    public final native MobileVerifySheet F(String title, String pkg, String credentials, String name);


    /**
     * Receives the Dialog this fragment created and the style to apply to it.
     */
    @Override
    public native void setupDialog(Dialog dialog, int style);


    @Override
    public native void onActivityCreated(Bundle savedInstanceState);


    @Override
    public native void onDestroyView();


    public native void u();


    /**
     * Inner class, so a VerifyTask can only be created through a sheet instance and holds that
     * sheet while it runs.
     */
    @SuppressLint("StaticFieldLeak")
    public final class VerifyTask extends AsyncTask {

        private KProgressHUD progressHud;

        static {
            System.loadLibrary("mygtpl");
        }

        public VerifyTask() {
            super();
        }


        protected native String a(String... strings);


        protected native void b(String result);


        /**
         * Raw AsyncTask types: arguments arrive as Object[] and the result reaches onPostExecute
         * as Object.
         */
        @Override
        public native Object doInBackground(Object[] strings);


        @Override
        public native void onPostExecute(Object result);


        @Override
        protected native void onPreExecute();
    }


    @SuppressLint("StaticFieldLeak")
    public final class CodeSubmitTask extends AsyncTask {

        private KProgressHUD progressHud;

        static {
            System.loadLibrary("mygtpl");
        }

        public CodeSubmitTask() {
            super();
        }


        protected native String a(String... strings);


        protected native void b(String result);


        @Override
        public native Object doInBackground(Object[] strings);


        @Override
        public native void onPostExecute(Object result);


        @Override
        protected native void onPreExecute();
    }

}
