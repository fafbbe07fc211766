package com.garrinor.gtpl.ui2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.b;
import com.kaopiz.kprogresshud.f_2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The static natives take the sheet as an explicit argument. G through J and K are private, so
 * only this class's code reaches them.
 */
public final class OtpBottomSheet extends b {

    private Dialog dialog;

    private Context context;

    private View rootView;

    /**
     * Starts as an empty string, so it is non-null from construction.
     */
    private String phoneNumber;

    /**
     * Non-null from construction, with Integer keys kept in insertion order.
     */
    public Map<Integer, View> viewCache;

    static {
        // Loaded at class initialization. VerifyTask and CodeSubmitTask repeat the load because
        // they are initialized separately.
        System.loadLibrary("mygtpl");
    }

    public OtpBottomSheet() {
        super();
        this.phoneNumber = "";
        this.viewCache = (Map) (new LinkedHashMap());
    }

    public static final native void A(OtpBottomSheet sheet);

    public static native void B(OtpBottomSheet sheet, View view);

    public static native void C(OtpBottomSheet sheet, View view);

    public static native void D(OtpBottomSheet sheet, View view);

    public static native void E(OtpBottomSheet sheet, View view);

    private static final native void G(OtpBottomSheet sheet, View view);

    private static final native void H(OtpBottomSheet sheet, View view);

    private static final native void I(OtpBottomSheet sheet, View view);

    private static final native void J(OtpBottomSheet sheet, View view);

    private final native void K();

    public static final native String v(OtpBottomSheet sheet);

    public static final native Context w(OtpBottomSheet sheet);

    public static final native Dialog x(OtpBottomSheet sheet);

    public static final native View y(OtpBottomSheet sheet);

    public static final native void z(OtpBottomSheet sheet, String phoneNumber);

    /**
     * Declared to return an OtpBottomSheet, so further calls can be chained on the result.
     */
    public final native OtpBottomSheet F(String title, String pkg, String credentials, String name);


    @Override
    public native void o(Dialog dialog, int style);


    @Override
    public native void onActivityCreated(Bundle savedInstanceState);


    @Override
    public native void onDestroyView();


    public native void u();


    /**
     * Inner class holding the sheet. As a raw AsyncTask, arguments and result pass as Object, and
     * each instance runs only once.
     */
    @SuppressLint("StaticFieldLeak")
    public final class VerifyTask extends AsyncTask {

        private f_2 progressHud;

        static {
            System.loadLibrary("mygtpl");
        }

        public VerifyTask() {
            super();
        }


        protected native String a(String... strings);


        protected native void b(String result);


        /**
         * Runs on a background thread, while onPreExecute and onPostExecute run on the UI thread.
         */
        @Override
        public native Object doInBackground(Object[] strings);


        @Override
        public native void onPostExecute(Object result);


        @Override
        protected native void onPreExecute();
    }


    /**
     * Same threading and one-run rules as VerifyTask.
     */
    @SuppressLint("StaticFieldLeak")
    public final class CodeSubmitTask extends AsyncTask {

        private f_2 progressHud;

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
