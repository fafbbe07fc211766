/*
 * A fragment that shows Program entries in a RecyclerView grid, page by page. Its paging adapter
 * can serve a separate loading view type alongside the movie rows. The page number, total pages
 * and loading flag are kept as fields and exposed through static accessors that take the fragment.
 * Pages are requested through loadPage with a query and a category, and setFilter takes the same
 * pair. All behaviour is native, from mygtpl.
 */
package com.garrinor.gtpl.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrinor.gtpl.R;
import com.garrinor.gtpl.model.Program;
import com.garrinor.gtpl.ui.SquareImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.shts.android.library.TriangleLabelView;

import org.json.JSONObject;

public final class PagedMovieFragment extends Fragment {

    private PagedAdapter adapter;

    /**
     * Defaults to 0, as totalPages does, while loading defaults to false until native code sets
     * them.
     */
    private int page;

    private GridLayoutManager layoutManager;

    /**
     * Final list of Program objects: the reference stays fixed while its contents change.
     */
    final private ArrayList<Program> movieList = new ArrayList<>();

    private boolean loading;

    private int totalPages;

    public final class PagedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Final and set to 1 in the constructor, so this view-type id stays the same for the
         * adapter's whole life.
         */
        private final int loadingViewType;

        /**
         * Defaults to 0.
         */
        private int lastPosition;

        /**
         * Starts false.
         */
        private boolean hasMore;

        native private Program getItem(int position);

        native public final void reset();

        native public final boolean canLoadMore();

        native public final void markLoaded();

        @Override
        native public int getItemCount();

        /**
         * RecyclerView passes the value returned here to onCreateViewHolder as viewType, which
         * lets one adapter produce two kinds of holder.
         */
        @Override
        native public int getItemViewType(int position);

        @Override
        native public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        @Override
        native public void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

        /**
         * Caches the seven views of one movie row so that binding does not search the layout
         * again.
         */
        public final class PagedMovieViewHolder extends RecyclerView.ViewHolder {

            private final TextView nameText;

            public final native TextView getNameText();

            private final TextView channelText;

            public final native TextView getChannelText();

            private final TextView timeText;

            public final native TextView getTimeText();

            private final TextView langText;

            public final native TextView getLangText();

            private final TriangleLabelView numberLabel;

            public final native TriangleLabelView getNumberLabel();

            private final ImageView image;

            public final native ImageView getImage();

            private final ImageView channelImage;

            public final native ImageView getChannelImage();

            public PagedMovieViewHolder(View root) {
                super(root);
                nameText = root.findViewById(R.id.movie_name_txt);
                numberLabel = root.findViewById(R.id.movie_no_txt);
                channelText = root.findViewById(R.id.movie_chnl_txt);
                timeText = root.findViewById(R.id.movie_time_txt);
                langText = root.findViewById(R.id.movie_lang_txt);
                // The cast requires the movie_image view to be a SquareImageView, or a
                // ClassCastException is thrown.
                image = (SquareImageView) root.findViewById(R.id.movie_image);
                // The channel logo and the poster are separate views. A missing id leaves its
                // field null.
                channelImage = root.findViewById(R.id.movie_chnl_image);
            }

            static {
                System.loadLibrary("mygtpl");
            }
        }

        /**
         * Holder for the loading row. Its constructor casts the view with id loading to
         * LinearLayout, so that view must be one.
         */
        public final class LoadingViewHolder extends RecyclerView.ViewHolder {

            public LoadingViewHolder(View root) {
                super(root);
                LinearLayout layout = (LinearLayout) root.findViewById(R.id.loading);
            }
        }

        static {
            System.loadLibrary("mygtpl");
        }

        public PagedAdapter() {
            super();
            this.loadingViewType = 1;
        }
    }

    /**
     * Each static accessor and mutator below takes the fragment as its first argument instead of
     * acting on this.
     */
    native public static final PagedMovieFragment.PagedAdapter getAdapter(PagedMovieFragment fragment);

    native public static final Context getContext(PagedMovieFragment fragment);

    native public static final GridLayoutManager getLayoutManager(PagedMovieFragment fragment);

    native public static final boolean isLoading(PagedMovieFragment fragment);

    native public static final ArrayList getMovies(PagedMovieFragment fragment);

    native public static final int getPage(PagedMovieFragment fragment);

    native public static final void setLoading(PagedMovieFragment fragment, boolean loading);

    native public static final void setPage(PagedMovieFragment fragment, int page);

    /**
     * Takes the search text and the category. In the paired static handlers, success handlers take
     * the fragment first and error handlers take the hud first.
     */
    native private void loadPage(String query, String category);

    native private static void onPageResponse(PagedMovieFragment fragment, com.kaopiz.kprogresshud.KProgressHUD hud, JSONObject response);

    native private static void onPageError(com.kaopiz.kprogresshud.KProgressHUD hud, PagedMovieFragment fragment, com.android.volley.VolleyError error);

    native public static void onSearchResponse(PagedMovieFragment fragment, com.kaopiz.kprogresshud.KProgressHUD hud, JSONObject response);

    native public static void onSearchError(com.kaopiz.kprogresshud.KProgressHUD hud, PagedMovieFragment fragment, com.android.volley.VolleyError error);

    native public void refresh();

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public native void onDestroyView();

    native public final void onPageChanged(int position);

    native public static final void setFilter(PagedMovieFragment fragment, String query, String category);

    private Context context;

    private View rootView;

    public Map<Integer, View> viewCache = new LinkedHashMap();

    static {
        // Must run before any native method of this class is bound, or calls throw
        // UnsatisfiedLinkError.
        System.loadLibrary("mygtpl");
    }
}
