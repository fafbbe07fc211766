/*
 * Shows slides in a ViewPager adapter, with nearly all logic in native methods. Slides are held as
 * a list of string-to-string maps, and the adapter keeps the list it is given rather than a copy.
 * LoadSlidesTask follows AsyncTask order: it prepares on the main thread, works off it, then
 * delivers on the main thread. The adapter and task are inner classes, so each is bound to the
 * fragment instance that creates it.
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
import androidx.viewpager.widget.PagerAdapter;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Applied at class level so it also covers the inner LoadSlidesTask.
 */
@SuppressLint("StaticFieldLeak")
public final class SlidePagerFragment extends Fragment {
    private Context context;
    private View rootView;
    /**
     * Starts as an empty list, not null.
     */
    private ArrayList<HashMap<String, String>> slides = new ArrayList<>();
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Native method bodies come from this library.
    static {
        System.loadLibrary("mygtpl");
    }

    public static final native Context e(SlidePagerFragment fragment);

    public static final native View f(SlidePagerFragment fragment);

    public static final native void g(SlidePagerFragment fragment);

    private final native void h();

    public native void d();

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public native void onDestroyView();

    public final class SlidePagerAdapter extends PagerAdapter {
        private final ArrayList<HashMap<String, String>> slideData;

        static {
            System.loadLibrary("mygtpl");
        }

        public SlidePagerAdapter(ArrayList<HashMap<String, String>> slideData) {
            super();
            // Stored by reference, not copied.
            this.slideData = slideData;
        }

        private static final native void t(SlidePagerFragment fragment, View view);

        public static native void onNextClick(SlidePagerFragment fragment, View view);

        @Override
        public native void destroyItem(ViewGroup container, int position, Object data);

        @Override
        public native int getCount();

        @Override
        public native Object instantiateItem(ViewGroup container, int position);

        @Override
        public native boolean isViewFromObject(View view, Object obj);

        public final native HashMap s(int position);
    }

    public final class LoadSlidesTask extends AsyncTask {
        private KProgressHUD progressHud;
        /**
         * finished starts false by Java default; result and message start as empty strings.
         */
        private boolean finished;
        private String result = "";
        private String message = "";

        static {
            System.loadLibrary("mygtpl");
        }

        public LoadSlidesTask() {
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
