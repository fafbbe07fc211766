/*
 * A Fragment that keeps a search string, a current and a last page number, a loading-more flag and
 * an accumulated ProgramSummary list, and holds a GridLayoutManager and a MoviesAdapter to display
 * that list. loadPage, the search, clear and voice click handlers, the editor-action handler and
 * the response and error callbacks that receive a KProgressHUD are all native and come from the
 * mygtpl library. MoviesAdapter works with two holder kinds, MovieViewHolder for movie rows and
 * LoadingViewHolder, and it also exposes showLoading and hideLoading.
 */
package com.garrinor.gtpl.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.garrinor.gtpl.model.ProgramSummary;
import com.garrinor.gtpl.ui.SquareImageView;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.shts.android.library.TriangleLabelView;

import org.json.JSONObject;

public final class MoviesFragment extends Fragment {
    /**
     * Three fixed labels; the array reference is final, but its elements could still be
     * reassigned.
     */
    private final String[] categories = {"Programes", "Channels", "Actors.."};
    private View rootView;
    private boolean loadingMore;
    private MoviesAdapter adapter;
    private GridLayoutManager layoutManager;
    private Context context;
    /**
     * Starts as an empty string rather than null.
     */
    private String searchText = "";
    /**
     * pageNo starts at 1; lastPage has no initializer, so it starts at 0, below pageNo, until
     * something assigns it.
     */
    private int pageNo = 1;
    private int lastPage;
    /**
     * Final, so the list object stays the same for the fragment's whole life, and any reset has to
     * clear this list rather than assign a new one.
     */
    private final ArrayList<ProgramSummary> movies = new ArrayList<>();
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Method bodies are implemented in the native library.
    static {
        // Must run before any native method of this class is called; a missing library makes class
        // initialization fail with UnsatisfiedLinkError.
        System.loadLibrary("mygtpl");
    }

    private static final native void A(KProgressHUD progressHud, MoviesFragment fragment, JSONObject response);

    private static final native void B(KProgressHUD progressHud, MoviesFragment fragment, com.android.volley.VolleyError error);

    public static final native MoviesAdapter e(MoviesFragment fragment);

    public static final native Context f(MoviesFragment fragment);

    public static final native GridLayoutManager g(MoviesFragment fragment);

    public static final native String h(MoviesFragment fragment);

    public static final native boolean i(MoviesFragment fragment);

    public static final native int j(MoviesFragment fragment);

    public static final native View k(MoviesFragment fragment);

    public static final native ArrayList l(MoviesFragment fragment);

    public static final native void m(MoviesFragment fragment, String value);

    public static final native void n(MoviesFragment fragment, boolean value);

    public static final native void o(MoviesFragment fragment, int value);

    public static native void onSearchClick(MoviesFragment fragment, View view);

    public static native void onClearClick(MoviesFragment fragment, View view);

    /**
     * These handlers are static, so the fragment and the KProgressHUD arrive as arguments;
     * VolleyError is the failure type Volley hands to a Response.ErrorListener.
     */
    public static native void onPageError(KProgressHUD progressHud, MoviesFragment fragment, com.android.volley.VolleyError error);

    public static native void onVoiceClick(MoviesFragment fragment, View view);

    public static native void onPageResponse(KProgressHUD progressHud, MoviesFragment fragment, JSONObject response);

    /**
     * Shaped like TextView.OnEditorActionListener.onEditorAction with the fragment added first; in
     * that interface a return of true tells the TextView the action was handled, and event is null
     * when an IME action rather than an enter key triggered it.
     */
    public static native boolean onSearchAction(MoviesFragment fragment, TextView view, int actionId, KeyEvent event);

    private static final native boolean v(MoviesFragment fragment, TextView view, int actionId, KeyEvent event);

    private static final native void w(MoviesFragment fragment, View view);

    private static final native void x(MoviesFragment fragment, View view);

    private static final native void y(MoviesFragment fragment, View view);

    private final native void z(String keyword);

    public final native void loadPage(int page);

    public native void d();

    /**
     * Receives results for activities this fragment started for a result; requestCode is the value
     * given when the activity was started.
     */
    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Runs before onCreateView, so anything set up here already exists when the view is built.
     */
    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public native void onDestroyView();

    /**
     * Generic over the base ViewHolder type, so both MovieViewHolder and LoadingViewHolder are
     * valid holders for this adapter.
     */
    public final class MoviesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int itemViewType;
        private boolean loadingShown;
        private final int loadingViewType;

        static {
            System.loadLibrary("mygtpl");
        }

        public MoviesAdapter() {
            super();
            // loadingViewType is final and set only here, to 1; itemViewType has no initializer
            // and starts at 0, so the two values differ until itemViewType is assigned.
            loadingViewType = 1;
        }

        private final native ProgramSummary b(int position);

        public final native void showLoading();

        public final native void hideLoading();

        @Override
        public native int getItemCount();

        /**
         * RecyclerView later passes the int returned here to onCreateViewHolder as viewType when
         * it needs a holder for that position.
         */
        @Override
        public native int getItemViewType(int position);

        @Override
        public native void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

        @Override
        public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        /**
         * Caches the seven views of one movie row, found once at creation, so rebinding a recycled
         * row needs no further lookups.
         */
        public final class MovieViewHolder extends RecyclerView.ViewHolder {
            private final TextView nameText;
            private final TriangleLabelView numberLabel;
            private final TextView channelText;
            private final TextView timeText;
            private final TextView languageText;
            private final ImageView image;
            private final ImageView channelImage;

            static {
                System.loadLibrary("mygtpl");
            }

            public MovieViewHolder(View rootView) {
                super(rootView);
                nameText = rootView.findViewById(R.id.movie_name_txt);
                numberLabel = rootView.findViewById(R.id.movie_no_txt);
                channelText = rootView.findViewById(R.id.movie_chnl_txt);
                timeText = rootView.findViewById(R.id.movie_time_txt);
                languageText = rootView.findViewById(R.id.movie_lang_txt);
                // The cast requires movie_image to be a SquareImageView in the row layout; any
                // other view type makes construction throw ClassCastException.
                image = (SquareImageView) rootView.findViewById(R.id.movie_image);
                channelImage = rootView.findViewById(R.id.movie_chnl_image);
            }

            public final native TextView a();

            public final native ImageView b();

            public final native ImageView c();

            public final native TextView d();

            public final native TriangleLabelView e();

            public final native TextView f();

            public final native TextView g();
        }

        /**
         * A holder with no fields and no native methods, so unlike the other nested classes it
         * needs no library load of its own.
         */
        public final class LoadingViewHolder extends RecyclerView.ViewHolder {
            public LoadingViewHolder(View rootView) {
                super(rootView);
                final LinearLayout loadingLayout = rootView.findViewById(R.id.loading);
            }
        }
    }
}
