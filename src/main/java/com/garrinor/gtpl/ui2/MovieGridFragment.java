/*
 * A fragment that shows movies in a RecyclerView grid backed by a list of string maps. It fetches
 * them through Volley and passes a KProgressHUD to each response and error handler. The fragment
 * owns the movies list and gives that same list object to GridAdapter, so rows added to it are
 * what the adapter serves. Query, page and start year stay in fields between requests. Fetching,
 * paging, binding and click handling are native methods loaded from mygtpl.
 */
package com.garrinor.gtpl.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrinor.gtpl.R;
import com.garrinor.gtpl.ui.SquareImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.shts.android.library.TriangleLabelView;

import org.json.JSONObject;

public final class MovieGridFragment extends Fragment {

    private GridAdapter adapter;

    /**
     * Starts as an empty string rather than null.
     */
    private String query = "";

    private GridLayoutManager layoutManager;

    /**
     * Defaults to 0 until a native method changes it.
     */
    private int page;

    public MovieGridFragment() {
        // Field defaults apply first, so startYear is 0 until this line sets it to 2000.
        this.startYear = 2000;
    }

    private int startYear;

    /**
     * Each entry is one movie as string key/value pairs. The field is final, so the reference
     * shared with the adapter never changes, though the list's contents can.
     */
    private final ArrayList<HashMap<String, String>> movies = new ArrayList<>();

    private native void fetchMovies();

    /**
     * Response handlers take (fragment, hud, response) and error handlers take (hud, fragment,
     * error). Keep that argument order when calling any of the four pairs.
     */
    private static native void onFetchResponse(MovieGridFragment fragment, com.kaopiz.kprogresshud.KProgressHUD hud, JSONObject response);

    private static native void onFetchError(com.kaopiz.kprogresshud.KProgressHUD hud, MovieGridFragment fragment, com.android.volley.VolleyError error);

    private native void loadPage(String url);

    private static native void onLoadResponse(MovieGridFragment fragment, com.kaopiz.kprogresshud.KProgressHUD hud, JSONObject response);

    private static native void onLoadError(com.kaopiz.kprogresshud.KProgressHUD hud, MovieGridFragment fragment, com.android.volley.VolleyError error);

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public native void onDestroyView();

    native public static void onSearchResponse(MovieGridFragment fragment, com.kaopiz.kprogresshud.KProgressHUD hud, JSONObject response);

    native public static void onSearchError(com.kaopiz.kprogresshud.KProgressHUD hud, MovieGridFragment fragment, com.android.volley.VolleyError error);

    native public static void onPageResponse(MovieGridFragment fragment, com.kaopiz.kprogresshud.KProgressHUD hud, JSONObject response);

    native public static void onPageError(com.kaopiz.kprogresshud.KProgressHUD hud, MovieGridFragment fragment, com.android.volley.VolleyError error);

    native public void refresh();

    private Context context;

    private View rootView;

    public Map<Integer, View> viewCache = new LinkedHashMap();

    static {
        System.loadLibrary("mygtpl");
    }

    /**
     * An inner class, so each adapter also holds a reference to its enclosing fragment besides the
     * context and list it is given.
     */
    public final class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        native private HashMap getItem(int position);

        native public void bindMovie(GridViewHolder holder, int position);

        @Override
        native public int getItemCount();

        @Override
        native public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        native public GridViewHolder createMovieHolder(ViewGroup parent, int viewType);

        @Override
        native public void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

        native public static void onItemClick(MovieGridFragment fragment, GridAdapter adapter, int ContentId, View view);

        native private static void openMovie(MovieGridFragment fragment, GridAdapter adapter, int position, View view);

        /**
         * Shadows the fragment's own context field inside the adapter.
         */
        private final Context context;

        /**
         * Stores the list passed in, not a copy, so changes the fragment makes to that list show
         * through this adapter.
         */
        private final ArrayList<HashMap<String, String>> movies;

        public final class GridViewHolder extends RecyclerView.ViewHolder {

            private final TextView nameText;

            public final native TextView getNameText();

            private final TriangleLabelView numberLabel;

            public final native TriangleLabelView getNumberLabel();

            private final CardView genreCard;

            public final native CardView getGenreCard();

            private final TextView langText;

            public final native TextView getLangText();

            private final ImageView image;

            public final native ImageView getImage();

            public GridViewHolder(View root) {
                super(root);
                // findViewById returns null when the layout lacks an id, so a missing view leaves
                // its field null.
                nameText = root.findViewById(R.id.movie_name_txt);
                numberLabel = root.findViewById(R.id.movie_no_txt);
                langText = root.findViewById(R.id.movie_lang_txt);
                // The cast requires the movie_image view to be a SquareImageView, or a
                // ClassCastException is thrown. The view is still stored as a plain ImageView.
                image = (SquareImageView) root.findViewById(R.id.movie_image);
                genreCard = root.findViewById(R.id.genereCard);
            }

            static {
                System.loadLibrary("mygtpl");
            }
        }

        static {
            // Nested classes are initialized apart from their outer class, so each one repeats the
            // load. Later calls with the same name are ignored.
            System.loadLibrary("mygtpl");
        }

        public GridAdapter(Context context, ArrayList<HashMap<String, String>> movielist) {
            super();
            this.context = context;
            this.movies = movielist;
        }
    }
}
