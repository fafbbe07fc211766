/*
 * A Fragment that acts as its own click listener and creates three bottom sheets (OTP, login and
 * subscription) when the fragment object is constructed. The fields are final, so each fragment
 * keeps the same three sheet instances even when its view is destroyed and recreated. Lifecycle
 * methods, click handling and the nested LoginTask AsyncTask are native methods bound from the
 * mygtpl library.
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

import com.garrinor.gtpl.login.LoginBottomSheet;
import com.garrinor.gtpl.screens.SubscriptionSheet;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.LinkedHashMap;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public final class LoginFragment extends Fragment implements View.OnClickListener {
    private Context context;
    private View rootView;
    private final OtpBottomSheet otpSheet = new OtpBottomSheet();
    private final LoginBottomSheet loginSheet = new LoginBottomSheet();
    private final SubscriptionSheet subscriptionSheet = new SubscriptionSheet();

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Method bodies are implemented in the native library.
    static {
        System.loadLibrary("mygtpl");
    }

    public static final native Context e(LoginFragment fragment);

    public static final native View f(LoginFragment fragment);

    public native void d();

    @Override
    public native void onClick(View view);

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public native void onDestroyView();

    /**
     * The inner task keeps a reference to its LoginFragment; the annotation only hides lint's
     * warning about that reference.
     */
    @SuppressLint("StaticFieldLeak")
    public final class LoginTask extends AsyncTask {
        private KProgressHUD progressHud;

        static {
            System.loadLibrary("mygtpl");
        }

        public LoginTask() {
            super();
        }

        protected native SoapObject a(String... params);

        protected native void b(SoapObject td);

        /**
         * Runs on a worker thread; whatever it returns is handed to onPostExecute on the main
         * thread.
         */
        @Override
        public native Object doInBackground(Object[] params);

        @Override
        public native void onPostExecute(Object result);

        @Override
        protected native void onPreExecute();
    }
}
