/*
 * Shows a RecyclerView list of Payment receipts; loading, binding, permission results and state
 * access are native methods in the mygtpl library. ReceiptLoadTask keeps a Payment list and a
 * progress HUD, and its helper a returns a ksoap2 SoapObject of the kind that b accepts.
 * ReceiptAdapter wraps the Payment list passed to it. Each ReceiptViewHolder looks up its row
 * views once and wires the download button to a ReceiptDownloadListener. Static methods that take
 * the fragment as a parameter return its Context, View or Strings, or accept Strings for it.
 */
package com.garrinor.gtpl.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garrinor.gtpl.R;
import com.garrinor.gtpl.model.Payment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

/**
 * A fragment showing the list of receipts.
 */
public final class ReceiptListFragment extends Fragment {

    /**
     * Insertion-ordered map from Integer to View; being public, it can be changed from outside the
     * class.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private Context hostContext;
    private View rootView;
    /**
     * Filter and search strings both start empty rather than null, so they can be read before
     * anything assigns them.
     */
    private String filterText = "";
    private String searchQuery = "";

    /**
     * Loads receipt data asynchronously.
     */
    @SuppressLint("StaticFieldLeak")
    public final class ReceiptLoadTask extends AsyncTask {

        /**
         * Not final, unlike the adapter's items list, so the task may replace the list as well as
         * modify it.
         */
        private ArrayList<Payment> receipts = new ArrayList<>();
        private com.kaopiz.kprogresshud.KProgressHUD progressHud;

        static {
            System.loadLibrary("mygtpl");
        }

        public ReceiptLoadTask() {
            super();
        }

        @Override
        protected native void onPreExecute();

        /**
         * Takes String varargs, and its SoapObject return type matches the parameter of b.
         */
        protected native SoapObject a(String... params);

        protected native void b(SoapObject result);

        @Override
        public native Object doInBackground(Object[] params);

        @Override
        public native void onPostExecute(Object result);
    }

    private final native void l(String title, String message);

    public native void d();

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public native void onDestroyView();

    @Override
    public native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * Static, with the fragment passed in explicitly along with the filter and query strings, so
     * callers need no enclosing-instance reference.
     */
    public static final native void i(ReceiptListFragment fragment, String filter, String query);

    /**
     * Adapter for displaying a list of receipts in a RecyclerView.
     */
    public final class ReceiptAdapter extends RecyclerView.Adapter {

        /**
         * Same list object as the constructor argument, never copied, so later changes by the
         * caller to that list are seen through this field.
         */
        private final ArrayList<Payment> items;

        static {
            System.loadLibrary("mygtpl");
        }

        private final native Payment b(int index);

        public native void c(ReceiptViewHolder holder, int position);

        /**
         * ViewHolder for displaying individual receipt items.
         */
        public final class ReceiptViewHolder extends RecyclerView.ViewHolder {
            /**
             * These views are looked up once when the holder is built. Each field is null if the
             * row layout lacks that id, because findViewById returns null for a missing id.
             */
            private final TextView invoiceNumberView;
            private final TextView planView;
            private final TextView dateView;
            private final TextView amountView;
            private final ImageView invoiceImage;

            static {
                System.loadLibrary("mygtpl");
            }

            private static final native void a(ReceiptViewHolder holder, ReceiptListFragment fragment, ReceiptAdapter adapter, View view);

            public ReceiptViewHolder(View root) {
                super(root);
                invoiceNumberView = root.findViewById(R.id.invoice_number);
                planView = root.findViewById(R.id.plan);
                dateView = root.findViewById(R.id.date);
                amountView = root.findViewById(R.id.amount);
                // Unlike the invoice row, the receipt row also needs R.id.invoiceImg in its
                // layout.
                invoiceImage = root.findViewById(R.id.invoiceImg);
                // R.id.download_invoice must exist in the row layout, because
                // setOnClickListener is called on it with no null check.
                ImageView downloadButton = root.findViewById(R.id.download_invoice);
                // The listener gets this holder and both enclosing instances, the fragment and the
                // adapter, which are the same three objects that onDownloadClick and a take before
                // the clicked view.
                downloadButton.setOnClickListener(new ReceiptDownloadListener(this, ReceiptListFragment.this, ReceiptAdapter.this));
            }

            public final native TextView b();

            public final native TextView c();

            public final native ImageView d();

            public final native TextView e();

            public final native TextView f();

            public static native void onDownloadClick(ReceiptViewHolder holder, ReceiptListFragment fragment, ReceiptAdapter adapter, View view);
        }

        @Override
        public native int getItemCount();

        public static final native Payment a(ReceiptAdapter adapter, int position);

        /**
         * RecyclerView passes the general ViewHolder type here, while c takes a ReceiptViewHolder
         * with the same position parameter.
         */
        @Override
        public native void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

        @Override
        public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        /**
         * Returns the specific ReceiptViewHolder type, while onCreateViewHolder is declared with
         * the general RecyclerView.ViewHolder return type.
         */
        public native ReceiptViewHolder d(ViewGroup parent, int viewType);

        public ReceiptAdapter(ArrayList<Payment> data) {
            super();
            items = data;
        }
    }

    static {
        // Loaded during class initialization, so the fragment's native methods link before their
        // first call.
        System.loadLibrary("mygtpl");
    }

    // Static accessors for the fragment's state.
    public static final native Context e(ReceiptListFragment fragment);

    public static final native String f(ReceiptListFragment fragment);

    public static final native View g(ReceiptListFragment fragment);

    public static final native String h(ReceiptListFragment fragment);

    public static final native void j(ReceiptListFragment fragment, String value);

    public static final native void k(ReceiptListFragment fragment, String value);
}
