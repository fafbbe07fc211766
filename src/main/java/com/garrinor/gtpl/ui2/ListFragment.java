/*
 * Fragment that shows rows in a RecyclerView; its lifecycle callbacks, the adapter callbacks and a
 * background task are all native methods in mygtpl. ItemAdapter tells two kinds of row apart,
 * ordinary items and placeholders, and gives each its own ViewHolder class. ItemLoadTask runs off
 * the UI thread, exchanges ksoap2 SoapObject values through its helper methods and keeps a
 * progress HUD field.
 */
package com.garrinor.gtpl.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garrinor.gtpl.R;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.LinkedHashMap;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public final class ListFragment extends Fragment {

    private View rootView;

    private Context context;

    /**
     * Insertion-ordered map from Integer keys to View values, created empty by the constructor.
     */
    public Map<Integer, View> viewCache;

    static {
        System.loadLibrary("mygtpl");
    }

    /**
     * Fragments need this public no-argument constructor so the framework can re-create them.
     */
    public ListFragment() {
        super();
        this.viewCache = new LinkedHashMap<>();
    }

    public static final native Context e(ListFragment fragment);

    public static final native View f(ListFragment fragment);


    public native void d();


    @Override
    public native View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState);


    @Override
    public native void onDestroyView();


    public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int itemViewType;

        private final int placeholderViewType;

        /**
         * It is not set in the constructor, so it starts at 0, the first adapter position.
         */
        private int selectedPosition;

        static {
            System.loadLibrary("mygtpl");
        }

        public ItemAdapter() {
            super();
            // 1 and 2 must stay distinct, because RecyclerView pools recycled holders by view type
            // and passes the value returned by getItemViewType to onCreateViewHolder.
            itemViewType = 1;
            placeholderViewType = 2;
        }


        @Override
        public native int getItemCount();


        @Override
        public native int getItemViewType(int position);


        @Override
        public native void onBindViewHolder(RecyclerView.ViewHolder holder, int position);


        /**
         * Must return a holder whose itemView has no parent yet, because RecyclerView attaches it
         * itself.
         */
        @Override
        public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);


        /**
         * Has no fields of its own; the root view passed in is all that backs a placeholder row.
         */
        public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {

            public PlaceholderViewHolder(View root) {
                super(root);
            }
        }


        public final class ItemViewHolder extends RecyclerView.ViewHolder {

            private TextView titleText;

            static {
                System.loadLibrary("mygtpl");
            }

            public ItemViewHolder(View root) {
                super(root);
                // Looked up once per row. The field is null if the row has no R.id.title view.
                titleText = root.findViewById(R.id.title);
            }


            public final native TextView a();
        }

    }

    @SuppressLint("StaticFieldLeak")
    public final class ItemLoadTask extends AsyncTask {
        private KProgressHUD progressHud;

        static {
            System.loadLibrary("mygtpl");
        }

        public ItemLoadTask() {
            super();
        }


        protected native SoapObject a(String... params);


        protected native void b(SoapObject document);


        /**
         * Executes on a background thread, and its result reaches onPostExecute on the UI thread.
         */
        @Override
        public native Object doInBackground(Object[] params);


        @Override
        public native void onPostExecute(Object result);


        @Override
        protected native void onPreExecute();
    }
}
