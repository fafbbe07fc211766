/*
 * A fragment that requests genres from a fixed URL and shows pages through GenrePagerAdapter. Its
 * static callbacks receive either a JSONObject response or a VolleyError, together with a
 * KProgressHUD. Method bodies are native code from mygtpl, while Java holds the URL, two string
 * lists, the context and the root view.
 */
package com.garrinor.gtpl.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.kaopiz.kprogresshud.KProgressHUD;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class GenreFragment extends Fragment {
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Fixed for each fragment, and its query sets from=0, size=200 and sort=genre_weight.
     */
    private final String genreUrl = "https://api.example/catalog/genre?from=0&sort=genre_weight&size=200";
    /**
     * Both lists are final and start empty, so the list objects are never replaced and only their
     * contents can change.
     */
    private final ArrayList<String> titles = new ArrayList();
    private final ArrayList<String> ids = new ArrayList();
    private Context context;
    private View rootView;

    static {
        System.loadLibrary("mygtpl");
    }

    public GenreFragment() {
        // allocated but never stored
        new ArrayList<>();
    }

    /**
     * FragmentPagerAdapter calls getCount for the number of pages, getItem for the fragment at a
     * position and getPageTitle for its label. Here these are backed by two private lists.
     */
    public final class GenrePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private final ArrayList<Fragment> fragments = new ArrayList();
        private final ArrayList<String> pageTitles = new ArrayList();

        static {
            System.loadLibrary("mygtpl");
        }

        public GenrePagerAdapter(androidx.fragment.app.FragmentManager manager) {
            super(manager);
        }

        @Override
        public native int getCount();

        @Override
        public native CharSequence getPageTitle(int position);

        @Override
        public native Fragment getItem(int position);

        public final native void addFragment(Fragment fragment, String title);
    }

    /**
     * The response handlers take (fragment, progress, JSONObject) while the error handlers take
     * (progress, fragment, VolleyError), so argument order differs between the two pairs.
     */
    private static final native void onGenresLoaded(GenreFragment genreFragment, KProgressHUD progress, JSONObject response);

    private static final native void onGenresFailed(KProgressHUD progress, GenreFragment genreFragment, VolleyError errorResponse);

    public static native void handleResponse(GenreFragment genreFragment, KProgressHUD progress, JSONObject response);

    public static native void showError(KProgressHUD progress, GenreFragment genreFragment, VolleyError errorResponse);

    public native void refreshGenres();

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public native void onDestroyView();

    private final native void fetchGenres();
    private final native void initViews();
}
