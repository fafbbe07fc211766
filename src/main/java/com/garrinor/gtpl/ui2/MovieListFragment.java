/*
 * A fragment that lists movies in a RecyclerView through MovieAdapter. Each movie is a map of
 * strings, and each row shows a name, time, language, description and image. Requests go through
 * loadMovies with a URL, and both the response and error handlers receive a KProgressHUD along
 * with the fragment. The query and category strings are held between calls. Loading, binding and
 * lifecycle hooks are native methods from mygtpl.
 */
package com.garrinor.gtpl.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garrinor.gtpl.R;
import com.garrinor.gtpl.ui.SquareImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class MovieListFragment extends Fragment {

    private MovieAdapter adapter;

    /**
     * Both filter fields start as empty strings rather than null.
     */
    private String query = "";

    private String category = "";

    public MovieListFragment() {
        /**
         * Empty Constructor
         */
    }

    native private void loadMovies(String url);

    /**
     * Paired handlers: the success handler takes the fragment first, and the error handler takes
     * the hud first.
     */
    native private static void onResponse(MovieListFragment fragment, com.kaopiz.kprogresshud.KProgressHUD hud, JSONObject response);

    native private static void onError(com.kaopiz.kprogresshud.KProgressHUD hud, MovieListFragment fragment, com.android.volley.VolleyError error);

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public native void onDestroyView();

    native public static void handleResponse(MovieListFragment fragment, com.kaopiz.kprogresshud.KProgressHUD hud, JSONObject response);

    native public static void handleError(com.kaopiz.kprogresshud.KProgressHUD hud, MovieListFragment fragment, com.android.volley.VolleyError error);

    native public void refreshList();

    private Context context;

    private View rootView;

    public Map<Integer, View> viewCache = new LinkedHashMap();

    static {
        System.loadLibrary("mygtpl");
    }

    /**
     * An inner class, so each adapter also keeps a reference to its enclosing fragment.
     */
    public final class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        native private HashMap getItem(int position);

        native public void bindMovie(MovieViewHolder holder, int position);

        @Override
        native public int getItemCount();

        @Override
        native public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        native public MovieViewHolder createMovieHolder(ViewGroup parent, int viewType);

        @Override
        native public void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

        private final Context context;

        /**
         * Holds the caller's list itself rather than a copy, so edits to that list are visible
         * here.
         */
        private final ArrayList<HashMap<String, String>> movies;

        public final class MovieViewHolder extends RecyclerView.ViewHolder {

            private final TextView nameText;

            public final native TextView getNameText();

            private final ImageView image;

            public final native ImageView getImage();

            private final TextView langText;

            public final native TextView getLangText();

            private final TextView descText;

            public final native TextView getDescText();

            private final TextView timeText;

            public final native TextView getTimeText();

            public MovieViewHolder(View root) {
                super(root);
                // Looked up once per holder, so binding reuses these views. A missing id leaves
                // the field null.
                nameText = root.findViewById(R.id.s_movie_name_txt);
                timeText = root.findViewById(R.id.s_movie_time_txt);
                langText = root.findViewById(R.id.s_movie_lang_txt);
                descText = root.findViewById(R.id.s_movie_desc_txt);
                // Throws ClassCastException unless the s_movie_image view is a SquareImageView.
                image = (SquareImageView) root.findViewById(R.id.s_movie_image);
            }

            static {
                System.loadLibrary("mygtpl");
            }
        }

        static {
            // Loaded again because a nested class initializes on its own. Repeat loads of the same
            // name are ignored.
            System.loadLibrary("mygtpl");
        }

        public MovieAdapter(Context context, ArrayList<HashMap<String, String>> movielist) {
            super();
            this.context = context;
            this.movies = movielist;
        }
    }
}
