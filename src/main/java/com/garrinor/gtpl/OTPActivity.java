/*
 * Hosts an OTP entry screen in which every method, including onCreate and onBackPressed, is native
 * and bound once the static block has loaded mygtpl. The state shared across these native calls
 * sits in four String fields and in viewCache. The String fields start as empty strings, never
 * null, and viewCache maps view ids to views. OtpRequestTask is an inner AsyncTask, so each task
 * instance holds its enclosing activity. It runs onPreExecute on the UI thread, then
 * doInBackground on a worker thread, then onPostExecute with doInBackground's result.
 */
package com.garrinor.gtpl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OTPActivity extends AppCompatActivity {

    private String otpcode = "";
    private String mVerificationId = "";
    private String number = "";
    private String countrycode = "";
    private final OTPActivity activity = this;
    public Map<Integer, View> viewCache;

    static {
        System.loadLibrary("mygtpl");
    }

    public OTPActivity() {
        // The receiver is created here but not stored.
        new BroadcastReceiver() {
            static {
                System.loadLibrary("mygtpl");
            }

            @Override
            public native void onReceive(Context context, Intent intent);
        };
        // A LinkedHashMap keeps entries in insertion order, and each new activity instance starts
        // with an empty map.
        viewCache = new LinkedHashMap<>();
    }

    public final native String i();
    @Override
    protected native void onCreate(Bundle savedInstanceState);
    public final native void f(String otpcode);
    public final native void s(String countrycode);
    @Override
    public native void onBackPressed();

    public static final native OTPActivity e(OTPActivity activity);
    private final native String g();
    private final native void j();
    private static final native void k(OTPActivity activity);
    /**
     * Static, so the activity it acts on is passed in explicitly along with the clicked View.
     */
    public static native void onBackClick(OTPActivity activity, View view);
    public static native void finishVerified(OTPActivity activity);
    public static native void onResendClick(OTPActivity activity, View view);
    public static native void onVerifyClick(OTPActivity activity, View view);
    private static final native void p(OTPActivity activity, View view);
    private static final native void q(OTPActivity activity, View view);
    private static final native void r(OTPActivity activity, View view);
    private final native void t();
    public native View findCachedViewById(int viewId);

    public final class OtpRequestTask extends AsyncTask {
        /**
         * Null until assigned, and owned by a single task instance, so each new task starts
         * without a HUD.
         */
        private com.kaopiz.kprogresshud.KProgressHUD progress;

        public OtpRequestTask() {
            super();
        }

        /**
         * AsyncTask runs this on the UI thread before doInBackground starts.
         */
        @Override
        protected native void onPreExecute();
        protected native String a(String... strArr);
        protected native void b(String str);
        @Override
        public native Object doInBackground(Object[] params);
        @Override
        public native void onPostExecute(Object result);

        static {
            System.loadLibrary("mygtpl");
        }
    }
}
