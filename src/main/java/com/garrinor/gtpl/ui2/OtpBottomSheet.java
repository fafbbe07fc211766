/*
 * A Material bottom sheet dialog with keypad, backspace, edit, next, submit, resend, cancel and
 * close click handlers, a message string, a timer starter and two AsyncTask subclasses,
 * SendOtpTask and VerifyTask. Static helpers take the sheet as their first argument, and withArgs
 * takes a mobile, an email and a message. Method bodies are native code from mygtpl, and Java
 * holds only the fields and the task constructors.
 */
package com.garrinor.gtpl.ui2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The lint suppression covers the inner AsyncTask classes, which as non-static inner classes keep
 * a reference to this sheet.
 */
@SuppressLint({"StaticFieldLeak"})
public final class OtpBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public Map<Integer, View> viewCache = new LinkedHashMap();
    // Starts as an empty string rather than null, and the static getMessage and setMessage take
    // the sheet explicitly.
    private String message = "";
    private Context context;
    private View rootView;

    static {
        System.loadLibrary("mygtpl");
    }

    // AsyncTask runs doInBackground on a worker thread and passes its return value to
    // onPostExecute on the main thread. A task instance can be executed only once.
    public final class VerifyTask extends AsyncTask<Object, Object, Object> {
        private final String mobile;
        private final String email;

        static {
            System.loadLibrary("mygtpl");
        }

        /**
         * mobile and email are final, so verifying different values needs a new task.
         */
        public VerifyTask(String mobile, String email) {
            super();
            this.mobile = mobile;
            this.email = email;
        }

        protected native String request(String... params);

        public final native String getEmail();

        public final native String getMobile();

        protected native void onResult(String result);

        @Override
        public native Object doInBackground(Object... params);

        @Override
        public native void onPostExecute(Object result);
    }

    @SuppressLint("StaticFieldLeak")
    public final class SendOtpTask extends AsyncTask<Object, Object, Object> {
        /**
         * Null until something assigns it, since it has no initializer. Unlike VerifyTask, this
         * task also overrides onPreExecute, which runs on the main thread before doInBackground.
         */
        private KProgressHUD progress;

        static {
            System.loadLibrary("mygtpl");
        }

        public SendOtpTask() {
            super();
        }

        protected native String request(String... params);

        protected native void onResult(String result);

        @Override
        public native Object doInBackground(Object... params);

        @Override
        public native void onPostExecute(Object result);

        @Override
        protected native void onPreExecute();
    }

    // Each click handler takes the sheet and the clicked View: four are public and four further
    // down are private.
    public static native void onSubmitClick(OtpBottomSheet otpBottomSheet, View view);

    public static native void onCloseClick(OtpBottomSheet otpBottomSheet, View view);

    public static native void onCancelClick(OtpBottomSheet otpBottomSheet, View view);

    public static native void onResendClick(OtpBottomSheet otpBottomSheet, View view);

    private static final native void onKeyPadClick(OtpBottomSheet otpBottomSheet, View view);
    private static final native void onBackspaceClick(OtpBottomSheet otpBottomSheet, View view);
    private static final native void onEditClick(OtpBottomSheet otpBottomSheet, View view);
    private static final native void onNextClick(OtpBottomSheet otpBottomSheet, View view);
    private final native void initListeners();

    public static final native String getMessage(OtpBottomSheet otpBottomSheet);

    public static final native Context getContext(OtpBottomSheet otpBottomSheet);

    public static final native View getRootView(OtpBottomSheet otpBottomSheet);

    public static final native void setMessage(OtpBottomSheet otpBottomSheet, String message);

    public static final native void startTimer(OtpBottomSheet otpBottomSheet);

    public final native OtpBottomSheet withArgs(String mobile, String email, String message);

    @Override
    public native void setupDialog(Dialog dialog, int style);

    @Override
    public native void onActivityCreated(Bundle savedInstanceState);

    @Override
    public native void onDestroyView();

    public native void _$_clearFindViewByIdCache();
}
