/*
 * Hosts a quick-payment screen in which every method is native, bound after the static block loads
 * mygtpl. The fields total, typeDl, number, customer_transaction_id and customer_name start as
 * empty strings, never null. Together with viewCache, they hold the state the native callbacks
 * share. Three inner classes each hold the enclosing activity: a LoopingPagerAdapter over Integer
 * items, and two AsyncTasks. Each AsyncTask keeps its own progress HUD and runs onPreExecute on
 * the UI thread, then doInBackground on a worker thread, then onPostExecute with the value
 * doInBackground returned.
 */
package com.garrinor.gtpl;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.garrinor.gtpl.ui.QuickPayConfigView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

/**
 * Silences the lint warning about leaked contexts; the inner tasks and adapter each keep a
 * reference to this activity for as long as they live.
 */
@SuppressLint({"StaticFieldLeak"})
public final class QuickPay extends AppCompatActivity {
  
    // Null until assigned; nothing in the field initializers creates it.
    private QuickPayConfigView paymentConfig;
    private final QuickPay activity = this;
    private String total = "";
    private String typeDl = "";
    private String number = "";
    private String customer_transaction_id = "";
    private String customer_name = "";
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    static {
        System.loadLibrary("mygtpl");
    }

    public native View d(int viewId);
    @Override
    public native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    @Override
    protected native void onCreate(Bundle savedInstanceState);
    public final native String j();
    public final native void p(String customer_name);
    public final native void q(String customer_email);
    @Override
    protected native void onResume();
    @Override
    protected native void onPause();

    public static final native QuickPay getActivity(QuickPay activity);
    public static final native void f(QuickPay activity);
    private final native void g(String value);
    // Takes the same group and checked id that RadioGroup.OnCheckedChangeListener receives, plus
    // the activity, because a static method has no receiver.
    public static native void onServiceTypeChanged(QuickPay activity, RadioGroup group, int checkedId);
    // Static, so the activity is passed explicitly together with the clicked View.
    public static native void onVerifyOrPayClick(QuickPay activity, View view);
    private static final native void m(QuickPay activity, RadioGroup group, int checkedId);
    private static final native void n(QuickPay activity, View view);
    private final native void o();
    public final native void i();

    public final class QuickPayBannerAdapter extends com.asksira.loopingviewpager.LoopingPagerAdapter<Integer> {
        @Override
        protected native View inflateView(int position, ViewGroup view, int pos);
        @Override
        protected native void bindView(View view, int position, int pos);

        static {
            System.loadLibrary("mygtpl");
        }

        /**
         * QuickPay.this already exists here, so QuickPay's static block has run and the native
         * getActivity is bound before the super call uses its result as the adapter's context; the
         * looping flag is passed through unchanged.
         */
        public QuickPayBannerAdapter(ArrayList<Integer> arrayList, boolean looping) {
            super(QuickPay.getActivity(QuickPay.this), arrayList, looping);
        }
    }

  
    @SuppressLint({"StaticFieldLeak"})
    public final class QuickPayPaymentTask extends AsyncTask {
        // Null until assigned, and held per task instance.
        private com.kaopiz.kprogresshud.KProgressHUD progress;
        // Both strings start empty for every new task instance, so values never carry over from an
        // earlier task.
        private String tamount = "";
        private String rupay = "";

        public QuickPayPaymentTask() {
            super();
        }

        @Override
        protected native void onPreExecute();
        protected native SoapObject a(String... strArr);
        protected native void b(SoapObject response);
        @Override
        public native Object doInBackground(Object[] params);
        @Override
        public native void onPostExecute(Object result);

        static {
            System.loadLibrary("mygtpl");
        }
    }

  
    // Follows the same AsyncTask sequence as QuickPayPaymentTask but keeps only a progress HUD,
    // with no String fields of its own.
    public final class QuickPayVerifyTask extends AsyncTask {
        private com.kaopiz.kprogresshud.KProgressHUD progress;

        public QuickPayVerifyTask() {
            super();
        }

        @Override
        protected native void onPreExecute();
        protected native SoapObject a(String... strArr);
        protected native void b(SoapObject response);
        @Override
        public native Object doInBackground(Object[] params);
        @Override
        public native void onPostExecute(Object result);

        static {
            System.loadLibrary("mygtpl");
        }
    }
}
