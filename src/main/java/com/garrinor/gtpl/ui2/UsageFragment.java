/*
 * A fragment that runs a FetchUsageTask AsyncTask under a KProgressHUD and shows a UsageInfo
 * through pages of UsagePagerAdapter. Its fields hold the context, root view and ApiClient, and
 * its static helpers take the fragment explicitly. Method bodies are native code from mygtpl.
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

import com.garrinor.gtpl.network.ApiClient;
import com.garrinor.gtpl.usage.UsageInfo;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.LinkedHashMap;
import java.util.Map;

@SuppressLint({"StaticFieldLeak"})
public final class UsageFragment extends Fragment {
    public Map<Integer, View> viewCache = new LinkedHashMap();
    private Context context;
    private View rootView;
    private ApiClient apiClient;

    static {
        System.loadLibrary("mygtpl");
    }

    // hasError starts false and both strings start empty rather than null, so they can be read
    // before any request has finished.
    public final class FetchUsageTask extends AsyncTask<Object, Object, Object> {
        private KProgressHUD progress;
        private boolean hasError;
        private String responseText = "";
        private String errorMessage = "";

        static {
            System.loadLibrary("mygtpl");
        }

        public FetchUsageTask() {
        }

        @Override
        public native Object doInBackground(Object... params);
        @Override
        public native void onPostExecute(Object result);
        @Override
        protected native void onPreExecute();

        protected native String request(String... params);

        protected native void onResult(String responseText);
    }

    // PagerAdapter works as follows: instantiateItem adds a page to the container and returns a
    // key, isViewFromObject matches a view to that key, destroyItem removes it, and getCount
    // bounds the positions.
    public final class UsagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        /**
         * Final, so showing different usage data needs a new adapter.
         */
        private final UsageInfo usage;

        static {
            System.loadLibrary("mygtpl");
        }

        public UsagePagerAdapter(UsageInfo usageInfo) {
            super();
            this.usage = usageInfo;
        }

        /**
         * These static click helpers take the UsageFragment explicitly instead of reaching it
         * through the adapter instance.
         */
        private static final native void handlePageViewClick(UsageFragment usageFragment, View view);

        public static native void onPageViewClick(UsageFragment usageFragment, View view);

        @Override
        public native void destroyItem(ViewGroup container, int position, Object object);

        @Override
        public native int getCount();

        @Override
        public native Object instantiateItem(ViewGroup container, int position);

        @Override
        public native boolean isViewFromObject(View view, Object object);
    }

    public static final native Context getContext(UsageFragment usageFragment);

    public static final native View getRootView(UsageFragment usageFragment);

    public static final native void loadUsage(UsageFragment usageFragment);

    public static native void setupPager(UsageFragment usageFragment, View root);

    private static final native void handlePagerClick(UsageFragment usageFragment, View root);

    private final native void fetchUsage();

    public native void refreshUsage();

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public native void onDestroyView();
}
