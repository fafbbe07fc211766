/*
 * Builds background SOAP tasks around an Android Context: the constructor fixes the context and
 * three connection strings, and the static block loads the native library that every native method
 * here binds to. Each nested task is a non-static inner AsyncTask, so it is created from an
 * ApiClient instance. Each task constructor gets its Context through getContext and keeps its
 * request arguments and a typed Kotlin callback in final fields. Six tasks extend BaseUserTask and
 * hand a SoapObject to onResult, MacTask extends BaseStringTask and works with a String, and
 * XmlRequestTask extends AsyncTask directly with no Context or callback.
 */
package com.garrinor.gtpl.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.garrinor.gtpl.model.Customer;
import com.garrinor.gtpl.model.Subscription;
import com.garrinor.gtpl.model.UsageSession;
import com.garrinor.gtpl.usage.UsageInfo;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * Inner AsyncTask classes hold their ApiClient and, through it, the Context, which Android lint
 * reports as a possible leak; this annotation only silences that warning, so a live task still
 * keeps the context reachable.
 */
@SuppressLint("StaticFieldLeak")
public final class ApiClient {
    private final Context context;
    /**
     * Connection settings that the constructor fills with fixed values; they are not final, but no
     * Java method here writes them afterwards.
     */
    private String baseUrl;
    private String namespace;
    private String apiKey;

    static {
        // Loads the native library when ApiClient is initialized, before any of its native methods
        // can be called; without it those calls would fail with UnsatisfiedLinkError.
        System.loadLibrary("mygtpl");
    }

    public ApiClient(Context context) {
        this.context = context;
        this.baseUrl = "https://selfcare.provider.example/BSS_ServiceNew.asmx";
        this.namespace = "http://tempuri.org/";
        this.apiKey = "YOUR_API_KEY";
        new g.f.a.d.b(context);
    }

    /**
     * Static and given the client explicitly; each task constructor calls it with ApiClient.this
     * to get the Context it passes up to its base class.
     */
    public static final native Context getContext(ApiClient client);

    public static final native String b(ApiClient client);

    public static final native String c(ApiClient client);

    public final native SoapObject d(SoapObject response, String tag);

    public final native String e(SoapObject response, String attribute);

    /**
     * Being an inner class, it is created as client.new UserTask(userId, callback); it passes true
     * straight to BaseUserTask, and its callback takes the SoapObject result.
     */
    public final class UserTask extends BaseUserTask {
        private final String userId;
        private final Function1<SoapObject, kotlin.Unit> callback;

        static {
            // Each nested class repeats the load so its own native methods link whichever class
            // initializes first; loading a library the same class loader already loaded does
            // nothing.
            System.loadLibrary("mygtpl");
        }

        public UserTask(String userId, Function1<? super SoapObject, kotlin.Unit> callback) {
            super(ApiClient.getContext(ApiClient.this), true);
            this.userId = userId;
            // The cast only drops the "? super" wildcard. A callback that accepts a supertype of
            // SoapObject also accepts SoapObject.
            this.callback = (Function1<SoapObject, kotlin.Unit>) callback;
        }

        private SoapObject result;

        @Override
        protected native void onResult(SoapObject response);

        protected native SoapObject b(String... params);

        /**
         * The base AsyncTask is raw, so this override takes and returns Object; AsyncTask runs it
         * on a worker thread and hands its return value to onPostExecute on the main thread.
         */
        @Override
        public native Object doInBackground(Object... params);

        @Override
        public native void onPostExecute(Object result);
    }

    /**
     * Takes no request arguments, only a callback that receives an ArrayList of Subscription; its
     * base task gets showProgress true.
     */
    public final class AccountListTask extends BaseUserTask {
        private final Function1<ArrayList<Subscription>, kotlin.Unit> callback;

        static {
            System.loadLibrary("mygtpl");
        }

        public AccountListTask(
                Function1<? super ArrayList<Subscription>, kotlin.Unit> callback
        ) {
            super(ApiClient.getContext(ApiClient.this), true);
            this.callback = (Function1<ArrayList<Subscription>, kotlin.Unit>) callback;
        }

        @Override
        protected native void onResult(SoapObject response);

        protected native SoapObject b(String... params);

        @Override
        public native Object doInBackground(Object... params);

        @Override
        public native void onPostExecute(Object result);
    }

    public final class ProfileTask extends BaseUserTask {
        private final Function1<UsageInfo, kotlin.Unit> callback;

        static {
            System.loadLibrary("mygtpl");
        }

        public ProfileTask(Function1<? super UsageInfo, kotlin.Unit> callback) {
            // Uses the base default-argument constructor with mask 2: since 2 & 2 is 2, not 0,
            // showProgress becomes true and the false passed here has no effect.
            super(ApiClient.getContext(ApiClient.this), false, 2, null);
            this.callback = (Function1<UsageInfo, kotlin.Unit>) callback;
        }

        @Override
        protected native void onResult(SoapObject response);

        protected native SoapObject b(String... params);

        @Override
        public native Object doInBackground(Object... params);

        @Override
        public native void onPostExecute(Object result);
    }

    /**
     * Stores the two date strings exactly as given, with no parsing or format check in Java; the
     * callback receives an ArrayList of UsageSession.
     */
    public final class DateRangeTask extends BaseUserTask {
        private final String fromDate;
        private final String toDate;
        private final Function1<ArrayList<UsageSession>, kotlin.Unit> callback;

        static {
            System.loadLibrary("mygtpl");
        }

        public DateRangeTask(
                String fromDate,
                String toDate,
                Function1<? super ArrayList<UsageSession>, kotlin.Unit> callback
        ) {
            super(ApiClient.getContext(ApiClient.this), false, 2, null);
            this.fromDate = fromDate;
            this.toDate = toDate;
            this.callback = (Function1<ArrayList<UsageSession>, kotlin.Unit>) callback;
        }

        @Override
        protected native void onResult(SoapObject response);

        protected native SoapObject b(String... params);

        @Override
        public native Object doInBackground(Object... params);

        @Override
        public native void onPostExecute(Object result);
    }

    public final class AccountTask extends BaseUserTask {
        private final String acctNo;
        private final Function1<ArrayList<Customer>, kotlin.Unit> callback;

        static {
            System.loadLibrary("mygtpl");
        }

        public AccountTask(String acctNo, Function1<? super ArrayList<Customer>, kotlin.Unit> callback) {
            super(ApiClient.getContext(ApiClient.this), true);
            this.acctNo = acctNo;
            this.callback = (Function1<ArrayList<Customer>, kotlin.Unit>) callback;
        }

        @Override
        protected native void onResult(SoapObject response);

        protected native SoapObject b(String... params);

        @Override
        public native Object doInBackground(Object... params);

        @Override
        public native void onPostExecute(Object result);
    }

    /**
     * Same shape as AccountListTask, with no request arguments and an ArrayList of Subscription
     * for its callback, so the two differ only in their native bodies.
     */
    public final class DeviceListTask extends BaseUserTask {
        private final Function1<ArrayList<Subscription>, kotlin.Unit> callback;

        static {
            System.loadLibrary("mygtpl");
        }

        public DeviceListTask(Function1<? super ArrayList<Subscription>, kotlin.Unit> callback) {
            super(ApiClient.getContext(ApiClient.this), true);
            this.callback = (Function1<ArrayList<Subscription>, kotlin.Unit>) callback;
        }

        @Override
        protected native void onResult(SoapObject response);

        protected native SoapObject b(String... params);

        @Override
        public native Object doInBackground(Object... params);

        @Override
        public native void onPostExecute(Object result);
    }

    /**
     * The only task here built on BaseStringTask, so its onResult takes a String rather than a
     * SoapObject; it stores a user id, a macs string and a String callback.
     */
    public final class MacTask extends BaseStringTask {

        private final String userId;
        private final String macs;
        private final Function1<String, kotlin.Unit> callback;

        static {
            System.loadLibrary("mygtpl");
        }

        public MacTask(String userId, String macs, Function1<? super String, kotlin.Unit> callback) {
            super(ApiClient.getContext(ApiClient.this), false, 2, null);
            this.userId = userId;
            this.macs = macs;
            this.callback = (Function1<String, kotlin.Unit>) callback;
        }

        private SoapObject result;


        @Override
        protected native void onResult(String response);

        protected native String b(String... requests);

        @Override
        public native Object doInBackground(Object... params);

        @Override
        public native void onPostExecute(Object result);
    }

    /**
     * Extends AsyncTask directly, so it has no Context, progress flag or callback. With no
     * onPostExecute override, AsyncTask's default, which does nothing, receives whatever
     * doInBackground returns.
     */
    @SuppressLint("StaticFieldLeak")
    public final class XmlRequestTask extends AsyncTask {
        private final String requestType;
        private final String requestXml;
        private final String response;

        static {
            System.loadLibrary("mygtpl");
        }

        public XmlRequestTask(String requesttype, String requestxml, String response) {
            this.requestType = requesttype;
            this.requestXml = requestxml;
            this.response = response;
        }

        protected native String a(String... xmlsoap);

        @Override
        public native Object doInBackground(Object[] objects);
    }

}
