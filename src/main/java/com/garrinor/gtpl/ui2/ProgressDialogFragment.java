/*
 * A dialog fragment that acts as its own click listener, with setup, clicks and teardown done
 * natively. Its inner FetchTask follows AsyncTask order: onPreExecute on the main thread,
 * doInBackground on a worker thread, then onPostExecute on the main thread with that result. A
 * task instance can be executed only once.
 */
package com.garrinor.gtpl.ui2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import java.util.LinkedHashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public final class ProgressDialogFragment extends DialogFragment implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Native method bodies come from this library.
    static {
        System.loadLibrary("mygtpl");
    }

    public static final native Context r(ProgressDialogFragment fragment);

    public static final native Dialog s(ProgressDialogFragment fragment);

    @Override
    public native void setupDialog(Dialog dialog, int style);

    @Override
    public native void onClick(View v);

    @Override
    public native void onDestroyView();

    public native void q();

    @SuppressLint("StaticFieldLeak")
    public final class FetchTask extends AsyncTask {
        private String message = "";

        static {
            System.loadLibrary("mygtpl");
        }

        public FetchTask() {
            super();
        }

        protected native String a(String... params);

        protected native void b(String result);

        @Override
        public native Object doInBackground(Object[] params);

        @Override
        public native void onPostExecute(Object result);

        @Override
        protected native void onPreExecute();
    }
}
