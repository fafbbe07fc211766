/*
 * Shows Subscription records in a RecyclerView whose rows hold invoice number, plan, date and
 * amount views plus a download icon. Layout, binding, permission results and per-row data are
 * handled in native code. The adapter keeps the list it is given. Each view holder finds its views
 * once and attaches an InvoiceClickListener that receives the holder, the enclosing fragment and
 * the adapter. Those outer references come from non-static nesting, so a holder exists only
 * through an adapter belonging to a fragment instance.
 */
package com.garrinor.gtpl.ui2;

import android.annotation.SuppressLint;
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
import com.garrinor.gtpl.model.Subscription;
import com.garrinor.gtpl.network.ApiClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Both lint suppressions cover the whole class, including the nested adapter and holder.
 */
@SuppressLint({"SetTextI18n", "SimpleDateFormat"})
public final class InvoiceListFragment extends Fragment {
    private Context context;
    private View rootView;
    private ApiClient invoiceDetails;
    // planName and invoiceDate are non-null from construction because they start as empty strings.
    private String planName = "";
    private String invoiceDate = "";
    // Insertion-ordered map, empty for each new fragment.
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Native method bodies come from this library.
    static {
        System.loadLibrary("mygtpl");
    }

    public static final native Context e(InvoiceListFragment fragment);

    public static final native String f(InvoiceListFragment fragment);

    public static final native View g(InvoiceListFragment fragment);

    public static final native String h(InvoiceListFragment fragment);

    public static final native void i(InvoiceListFragment fragment, String first, String second);

    public static final native void j(InvoiceListFragment fragment, String value);

    public static final native void k(InvoiceListFragment fragment, String value);

    private final native void l(String first, String second);

    private final native void m();

    public native void d();

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public native void onDestroyView();

    @Override
    public native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public final class InvoiceAdapter extends RecyclerView.Adapter {
        private final ArrayList<Subscription> invoices;

        static {
            System.loadLibrary("mygtpl");
        }

        /**
         * Keeps the caller's list itself, not a copy.
         */
        public InvoiceAdapter(ArrayList<Subscription> invoices) {
            super();
            this.invoices = invoices;
        }

        public static final native Subscription a(InvoiceListFragment.InvoiceAdapter adapter, int position);

        private final native Subscription b(int position);

        public native void c(InvoiceViewHolder holder, int position);

        public native InvoiceViewHolder d(ViewGroup parent, int viewType);

        @Override
        public native int getItemCount();

        @Override
        public native void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

        @Override
        public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public final class InvoiceViewHolder extends RecyclerView.ViewHolder {
            private final TextView invoiceNumberView;
            private final TextView planView;
            private final TextView dateView;
            private final TextView amountView;

            static {
                System.loadLibrary("mygtpl");
            }

            /**
             * Runs only when a holder is first created, not on each bind. Each findViewById gives
             * null for an id missing from the layout, and a missing download_invoice makes
             * setOnClickListener throw.
             */
            public InvoiceViewHolder(View root) {
                super(root);
                invoiceNumberView = root.findViewById(R.id.invoice_number);
                planView = root.findViewById(R.id.plan);
                dateView = root.findViewById(R.id.date);
                amountView = root.findViewById(R.id.amount);
                ImageView downloadView = root.findViewById(R.id.download_invoice);
                // The listener is tied to this holder rather than to a position. RecyclerView
                // reuses holders across positions without running this constructor again.
                downloadView.setOnClickListener(new InvoiceClickListener(this, InvoiceListFragment.this, InvoiceListFragment.InvoiceAdapter.this));
            }

            private static final native void a(InvoiceViewHolder holder, InvoiceListFragment fragment, InvoiceListFragment.InvoiceAdapter adapter, View view);

            public static native void onDownloadClick(InvoiceViewHolder holder, InvoiceListFragment fragment, InvoiceListFragment.InvoiceAdapter adapter, View view);

            public final native TextView b();

            public final native TextView c();

            public final native TextView d();

            public final native TextView e();
        }
    }
}
