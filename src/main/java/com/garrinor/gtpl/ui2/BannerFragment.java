/*
 * Hosts a banner pager whose adapter, loader task, lifecycle callbacks and accessors are native
 * methods backed by the mygtpl library. BannerPagerAdapter keeps the list of page records it was
 * given, each a String-to-String map. BannerLoadTask keeps its own record list, a loaded flag,
 * title and subtitle strings and a progress HUD. The static methods e and f take a fragment as a
 * parameter and return a Context and a View, so callers need no enclosing-instance reference.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A fragment showing a banner pager.
 */
@SuppressLint("StaticFieldLeak")
public final class BannerFragment extends Fragment {

    /**
     * LinkedHashMap keeps entries in insertion order; the field is public, so any class can read
     * or change the map directly.
     */
    public Map<Integer, View> pageViews = new LinkedHashMap<>();
    private Context hostContext;
    private View rootView;

    /**
     * Pager adapter for the banner pages.
     */
    public final class BannerPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        /**
         * Holds the same list object passed to the constructor, not a copy, so later changes the
         * caller makes to that list are seen here.
         */
        private final ArrayList<HashMap<String, String>> pages;

        static {
            System.loadLibrary("mygtpl");
        }

        private static final native void t(BannerFragment fragment, View view);

        public static native void onBannerClick(BannerFragment fragment, View view);

        @Override
        public native Object instantiateItem(ViewGroup container, int position);

        @Override
        public native void destroyItem(ViewGroup container, int position, Object obj);

        @Override
        public native boolean isViewFromObject(View view, Object obj);

        @Override
        public native int getCount();

        public final native HashMap s(int position);

        public BannerPagerAdapter(ArrayList<HashMap<String, String>> data) {
            super();
            pages = data;
        }
    }

    /**
     * Loads banner data asynchronously.
     */
    public final class BannerLoadTask extends AsyncTask {

        /**
         * A new empty list is made for each task; being final, it can be changed but never
         * replaced.
         */
        private final ArrayList<HashMap<String, String>> records = new ArrayList<>();
        private boolean loaded;
        /**
         * Title and subtitle start as empty strings, so reading them before they are set gives ""
         * rather than null.
         */
        private String titleText = "";
        private String subtitleText = "";
        private com.kaopiz.kprogresshud.KProgressHUD progressHud;

        static {
            System.loadLibrary("mygtpl");
        }

        @Override
        protected native void onPreExecute();

        protected native String a(String... params);

        protected native void b(String data);

        @Override
        public native Object doInBackground(Object[] params);

        @Override
        public native void onPostExecute(Object result);

        public BannerLoadTask() {
            super();
        }
    }

    public native void d();

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public native void onDestroyView();

    static {
        // Loading the library during class initialization lets the native lifecycle methods, such
        // as onCreateView, link when the framework first calls them.
        System.loadLibrary("mygtpl");
    }

    // Static accessors for the fragment's state.
    public static final native Context e(BannerFragment fragment);

    public static final native View f(BannerFragment fragment);
}
