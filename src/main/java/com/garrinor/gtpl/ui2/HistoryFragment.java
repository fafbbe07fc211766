/*
 * Fragment screen whose lifecycle callbacks and helpers are all native methods backed by the
 * mygtpl library. Two inner AsyncTask classes move work off the UI thread, and each keeps a
 * progress HUD field. One of them also holds a success flag and a list of string maps, and the
 * other holds a confirmation flag. Both follow the AsyncTask order: onPreExecute runs on the UI
 * thread, then doInBackground runs on a worker, then onPostExecute runs on the UI thread with
 * doInBackground's return value.
 */
package com.garrinor.gtpl.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

@SuppressLint("StaticFieldLeak")
public final class HistoryFragment extends Fragment {

    private Context context;

    private View rootView;

    /**
     * Keyed by Integer with View values; LinkedHashMap keeps entries in insertion order.
     */
    public Map<Integer, View> viewCache;

    static {
        System.loadLibrary("mygtpl");
    }

    /**
     * A public no-argument constructor lets the FragmentManager recreate the fragment after a
     * configuration change or process death.
     */
    public HistoryFragment() {
        super();
        this.viewCache = new LinkedHashMap<>();
    }

    public static final native Context e(HistoryFragment fragment);

    public static final native View f(HistoryFragment fragment);

    public static native void onClearClick(HistoryFragment fragment, View view);

    private static final native void h(HistoryFragment fragment, View view);


    public native void d();


    @Override
    public native View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState);


    @Override
    public native void onDestroyView();


    /**
     * This is an inner class, not a static one, so each instance needs an enclosing fragment and
     * is created as fragment.new HistoryLoadTask().
     */
    public final class HistoryLoadTask extends AsyncTask {

        private KProgressHUD progressHud;

        private boolean succeeded;

        /**
         * Starts as an empty list rather than null.
         */
        private ArrayList<HashMap<String, String>> historyItems = new ArrayList<>();

        static {
            System.loadLibrary("mygtpl");
        }

        public HistoryLoadTask() {
            super();
        }


        protected native String request(String... strings);


        protected native void onResult(String result);


        /**
         * Runs on a worker thread, and whatever it returns is passed to onPostExecute.
         */
        @Override
        public native Object doInBackground(Object[] strings);


        @Override
        public native void onPostExecute(Object result);


        @Override
        protected native void onPreExecute();
    }


    public final class HistoryDeleteTask extends AsyncTask {

        private KProgressHUD progressHud;

        private boolean confirmed;

        static {
            System.loadLibrary("mygtpl");
        }

        public HistoryDeleteTask() {
            super();
        }

        public static native void onConfirmClick(HistoryFragment fragment, SweetAlertDialog alert);


        private static final native void d(HistoryFragment fragment, SweetAlertDialog alert);


        protected native String request(String... strings);


        protected native void onResult(String result);


        @Override
        public native Object doInBackground(Object[] strings);


        @Override
        public native void onPostExecute(Object result);


        @Override
        protected native void onPreExecute();
    }

}
