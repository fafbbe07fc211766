/*
 * Fragment built around a ViewPager of PackageInfo pages; its lifecycle callbacks, click handlers
 * and helpers are all native methods from mygtpl. OnboardingPagerAdapter holds the page list and
 * answers the pager's page queries. Three inner AsyncTask classes do the background work. One of
 * them returns a String and keeps a title, a message, a success flag and a PackageInfo list, while
 * the other two exchange ksoap2 SoapObject values. Each task has its own KProgressHUD field.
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

import com.garrinor.gtpl.model.PackageInfo;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

@SuppressLint("StaticFieldLeak")
public final class OnboardingFragment extends Fragment {

    private Context context;

    private View rootView;

    /**
     * LinkedHashMap from Integer to View, kept in insertion order and empty until filled.
     */
    public Map<Integer, View> viewCache;

    static {
        System.loadLibrary("mygtpl");
    }

    public OnboardingFragment() {
        super();
        this.viewCache = new LinkedHashMap<>();
    }

    public static final native Context e(OnboardingFragment fragment);

    public static final native View f(OnboardingFragment fragment);

    public static native void onRenewClick(OnboardingFragment fragment, View view);

    public static native void onConfirmClick(OnboardingFragment fragment, View view);

    private static final native void i(OnboardingFragment fragment, View view);

    private static final native void j(OnboardingFragment fragment, View view);


    public native void d();


    @Override
    public native View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState);


    @Override
    public native void onDestroyView();


    /**
     * This is a non-static inner class, so each adapter belongs to one OnboardingFragment
     * instance.
     */
    public final class OnboardingPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        private final ArrayList<PackageInfo> pages;

        static {
            System.loadLibrary("mygtpl");
        }

        public OnboardingPagerAdapter(ArrayList<PackageInfo> data) {
            super();
            // Stores the caller's list reference, not a copy, so later changes to that list are
            // visible here, and PagerAdapter expects notifyDataSetChanged after such changes.
            pages = data;
        }

        private static final native void t(OnboardingFragment fragment, OnboardingPagerAdapter adapter, int position, View view);

        public static native void onChannelsClick(OnboardingFragment fragment, OnboardingPagerAdapter adapter, int position, View view);


        @Override
        public native void destroyItem(ViewGroup container, int position, Object object);


        @Override
        public native int getCount();


        /**
         * Under PagerAdapter's contract, the object returned here is the key later given to
         * isViewFromObject and destroyItem for the same page.
         */
        @Override
        public native Object instantiateItem(ViewGroup container, int position);


        /**
         * Must return true only when view is the page created for object, or ViewPager cannot
         * match pages to positions.
         */
        @Override
        public native boolean isViewFromObject(View view, Object object);


        public final native PackageInfo s(int position);
    }

    public final class SubmitTask extends AsyncTask {

        private KProgressHUD progressHud;

        /**
         * These start as non-null strings, so reading them before any assignment does not throw.
         */
        private String message = "";

        private String title = "";

        private boolean succeeded;

        /**
         * Starts as an empty list rather than null.
         */
        private ArrayList<PackageInfo> items = new ArrayList<>();

        static {
            System.loadLibrary("mygtpl");
        }

        public SubmitTask() {
            super();
        }


        protected native String a(String... params);


        protected native void b(String result);


        /**
         * Worker-thread step whose return value becomes onPostExecute's argument on the UI thread.
         */
        @Override
        public native Object doInBackground(Object[] params);


        @Override
        public native void onPostExecute(Object result);


        /**
         * Runs on the UI thread before doInBackground starts.
         */
        @Override
        protected native void onPreExecute();
    }


    /**
     * Has the same shape as FetchTask: a String-varargs method that returns a SoapObject and a
     * method that takes one.
     */
    public final class SaveTask extends AsyncTask {

        private KProgressHUD progressHud;

        static {
            System.loadLibrary("mygtpl");
        }

        public SaveTask() {
            super();
        }


        protected native SoapObject a(String... params);


        protected native void b(SoapObject document);


        @Override
        public native Object doInBackground(Object[] params);


        @Override
        public native void onPostExecute(Object result);


        @Override
        protected native void onPreExecute();
    }


    @SuppressLint("StaticFieldLeak")
    public final class FetchTask extends AsyncTask {

        private KProgressHUD progressHud;

        static {
            System.loadLibrary("mygtpl");
        }

        public FetchTask() {
            super();
        }


        protected native SoapObject a(String... params);


        protected native void b(SoapObject document);


        @Override
        public native Object doInBackground(Object[] params);


        @Override
        public native void onPostExecute(Object result);


        @Override
        protected native void onPreExecute();
    }
}
