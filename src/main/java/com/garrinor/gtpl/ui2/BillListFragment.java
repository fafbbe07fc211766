/*
 * Lists invoices in a RecyclerView. InvoiceLoadTask is an AsyncTask whose methods pass ksoap2
 * SoapObject values and keep Bill objects in its list. InvoiceAdapter binds Bill items to
 * InvoiceViewHolder rows, and each row's download image gets an InvoiceDownloadListener built with
 * that holder, the fragment and the adapter. Nearly every body is native and resolved in mygtpl,
 * which the fragment and each nested class load in their own static blocks, since initializing one
 * class does not initialize the others. The fragment keeps its host context, root view, a filter
 * text and a search query.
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
import com.garrinor.gtpl.model.Bill;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

/**
 * A fragment showing the list of invoices.
 */
public final class BillListFragment extends Fragment {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private Context hostContext;
    private View rootView;
    private String filterText = "";
    private String searchQuery = "";

    /**
     * Loads invoice data asynchronously.
     */
    @SuppressLint("StaticFieldLeak")
    public final class InvoiceLoadTask extends AsyncTask {

        /**
         * Each task starts with its own empty list; as an inner class, a task exists only through
         * a fragment instance, which it references while alive.
         */
        private ArrayList<Bill> invoices = new ArrayList<>();
        private com.kaopiz.kprogresshud.KProgressHUD progressHud;

        static {
            System.loadLibrary("mygtpl");
        }

        public InvoiceLoadTask() {
            super();
        }

        /**
         * AsyncTask order: this runs on the main thread, then doInBackground on a worker thread,
         * then onPostExecute on the main thread with doInBackground's return value.
         */
        @Override
        protected native void onPreExecute();

        protected native SoapObject a(String... params);

        protected native void b(SoapObject result);

        /**
         * Raw AsyncTask, so execute's arguments arrive as Object[] and the result reaches
         * onPostExecute as Object, unchecked at compile time.
         */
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

    /**
     * grantResults matches permissions by index, so grantResults[i] is the outcome for
     * permissions[i].
     */
    @Override
    public native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public static final native void i(BillListFragment fragment, String filter, String query);

    /**
     * Adapter for displaying a list of invoices in a RecyclerView.
     */
    public final class InvoiceAdapter extends RecyclerView.Adapter {

        private final ArrayList<Bill> items;

        static {
            System.loadLibrary("mygtpl");
        }

        private final native Bill b(int index);

        public native void c(InvoiceViewHolder holder, int position);

        /**
         * ViewHolder for displaying individual invoice items.
         */
        public final class InvoiceViewHolder extends RecyclerView.ViewHolder {
            /**
             * Looked up once in the constructor; findViewById yields null for an id the row layout
             * lacks.
             */
            private final TextView invoiceNumberView;
            private final TextView planView;
            private final TextView dateView;
            private final TextView amountView;

            static {
                System.loadLibrary("mygtpl");
            }

            private static final native void a(InvoiceViewHolder holder, BillListFragment fragment, InvoiceAdapter adapter, View view);

            public InvoiceViewHolder(View root) {
                super(root);
                invoiceNumberView = root.findViewById(R.id.invoice_number);
                planView = root.findViewById(R.id.plan);
                dateView = root.findViewById(R.id.date);
                amountView = root.findViewById(R.id.amount);
                // R.id.download_invoice must exist in the row layout, because
                // setOnClickListener is called on the result with no null check.
                ImageView downloadButton = root.findViewById(R.id.download_invoice);
                // InvoiceViewHolder is an inner class of InvoiceAdapter, itself inner to
                // BillListFragment, so the holder, adapter and fragment handed to the listener all
                // exist here.
                downloadButton.setOnClickListener(new InvoiceDownloadListener(this, BillListFragment.this, InvoiceAdapter.this));
            }

            public final native TextView b();

            public final native TextView c();

            public final native TextView d();

            public final native TextView e();

            public static native void onDownloadClick(InvoiceViewHolder holder, BillListFragment fragment, InvoiceAdapter adapter, View view);
        }

        /**
         * The raw Adapter type makes the overrides below take and return the base ViewHolder type.
         */
        @Override
        public native int getItemCount();

        public static final native Bill a(InvoiceAdapter adapter, int position);

        @Override
        public native void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

        @Override
        public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public native InvoiceViewHolder d(ViewGroup parent, int viewType);

        /**
         * Stores the given list itself, not a copy, so later changes to that list change what the
         * adapter holds.
         */
        public InvoiceAdapter(ArrayList<Bill> data) {
            super();
            items = data;
        }
    }

    static {
        // Runs when BillListFragment initializes, before its first instance or static call, though
        // it sits after the nested classes; a repeat loadLibrary of an already loaded library is
        // ignored.
        System.loadLibrary("mygtpl");
    }

    // Static accessors for the fragment's state.
    public static final native Context e(BillListFragment fragment);

    public static final native String f(BillListFragment fragment);

    public static final native View g(BillListFragment fragment);

    public static final native String h(BillListFragment fragment);

    public static final native void j(BillListFragment fragment, String value);

    public static final native void k(BillListFragment fragment, String value);
}
