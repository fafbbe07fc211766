/*
 * A fragment whose handlers cover start and end date picks and search, clear, apply and export
 * clicks, and whose RecyclerView uses UsageAdapter over a list of UsageSession items and one
 * UsageInfo. Nearly every method body is native code from mygtpl, while Java holds the context,
 * root view, ApiClient and two Calendar bounds. Static helpers take the fragment as their first
 * argument to reach that state, and each row holder finds its TextViews once when it is created.
 */
package com.garrinor.gtpl.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garrinor.gtpl.R;
import com.garrinor.gtpl.model.UsageSession;
import com.garrinor.gtpl.network.ApiClient;
import com.garrinor.gtpl.usage.UsageInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DataUsageFragment extends Fragment {
    public Map<Integer, View> viewCache = new LinkedHashMap();
    private Context context;
    private View rootView;
    private ApiClient apiClient;
    /**
     * These are two separate Calendar objects, each set to the moment the fragment is constructed
     * in the default time zone, so changing one bound never moves the other.
     */
    private Calendar startDate = Calendar.getInstance();
    private Calendar endDate = Calendar.getInstance();

    static {
        // Each class here loads mygtpl in its static initializer, so the library is bound before
        // any of its native methods run, and later loads of the same name are ignored.
        System.loadLibrary("mygtpl");
    }

    public final class UsageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int lastBound;
        private final Context context;
        private final ArrayList<UsageSession> usageData;
        private final UsageInfo balanceData;
        private final int balanceType = 1;

        static {
            System.loadLibrary("mygtpl");
        }

        /**
         * Holds the five TextViews of one row, looked up once in the constructor so that a
         * recycled row can be rebound without searching its views again.
         */
        public final class UsageViewHolder extends RecyclerView.ViewHolder {
            private final TextView macView;
            private final TextView loginTimeView;
            private final TextView sessionTimeView;
            private final TextView downloadView;
            private final TextView uploadView;

            static {
                System.loadLibrary("mygtpl");
            }

            public UsageViewHolder(View view) {
                super(view);
                // findViewById returns null when the inflated layout lacks that id, so a layout
                // without R.id.upload, for example, leaves uploadView null instead of failing
                // here.
                this.macView = view.findViewById(R.id.macId);
                this.loginTimeView = view.findViewById(R.id.loginTime);
                this.sessionTimeView = view.findViewById(R.id.sessionTime);
                this.downloadView = view.findViewById(R.id.download);
                this.uploadView = view.findViewById(R.id.upload);
            }

            public final native TextView getDownloadView();

            public final native TextView getLoginTimeView();

            public final native TextView getMacView();

            public final native TextView getSessionTimeView();

            public final native TextView getUploadView();
        }

        public final class BalanceViewHolder extends RecyclerView.ViewHolder {
            private final TextView validityLabelView;
            private final TextView typeView;
            private final TextView usedView;
            private final TextView creditLimitView;
            private final TextView balanceView;

            static {
                System.loadLibrary("mygtpl");
            }

            public BalanceViewHolder(View view) {
                super(view);
                this.validityLabelView = view.findViewById(R.id.validityTextLbl);
                this.typeView = view.findViewById(R.id.type);
                this.usedView = view.findViewById(R.id.used);
                this.creditLimitView = view.findViewById(R.id.credit_limit);
                this.balanceView = view.findViewById(R.id.balance);
            }

            public final native TextView getBalanceView();

            public final native TextView getCreditLimitView();

            public final native TextView getTypeView();

            public final native TextView getUsedView();

            public final native TextView getValidityLabelView();
        }

        /**
         * The three arguments are stored as given and the ArrayList is not copied, so later
         * changes to the caller's list are seen by this adapter.
         */
        public UsageAdapter(Context context, ArrayList<UsageSession> arrayList, UsageInfo usageInfo) {
            super();
            this.context = context;
            this.usageData = arrayList;
            this.balanceData = usageInfo;
        }

        private final native UsageSession getUsage(int position);

        /**
         * RecyclerView calls getItemCount for the size and getItemViewType for each position. It
         * calls onCreateViewHolder with that type when no recycled holder fits, then
         * onBindViewHolder to fill the holder.
         */
        @Override
        public native int getItemCount();

        @Override
        public native int getItemViewType(int position);

        @Override
        public native void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

        @Override
        public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
    }

    private final native void fetchUsage();

    public native void refreshUsage();

    /**
     * Android calls onCreateView to build the view and onDestroyView to tear it down, and the
     * fragment object with its Calendar bounds can outlive several view cycles.
     */
    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public native void onDestroyView();

    /**
     * The return types of these static accessors match the private apiClient, context and rootView
     * fields, and the fragment is passed in rather than being this.
     */
    public static final native ApiClient getApiClient(DataUsageFragment fragment);
    public static final native Context getContext(DataUsageFragment fragment);
    public static final native View getRootView(DataUsageFragment fragment);

    /**
     * DatePicker reports months zero-based like Calendar.MONTH, so picking the fifth of March
     * arrives as month 2 and dayOfMonth 5.
     */
    public static native void onStartDateSet(DataUsageFragment fragment, DatePicker datePicker, int year, int month, int dayOfMonth);
    public static native void onSearchClick(DataUsageFragment fragment, View view);
    public static native void onStartDateClick(DataUsageFragment fragment, View view);
    public static native void onEndDateClick(DataUsageFragment fragment, View view);
    public static native void onEndDateSet(DataUsageFragment fragment, DatePicker datePicker, int year, int month, int dayOfMonth);
    private static final native void onClearClick(DataUsageFragment fragment, View view);
    private static final native void onStartDateChanged(DataUsageFragment fragment, DatePicker datePicker, int year, int month, int dayOfMonth);
    private static final native void onApplyClick(DataUsageFragment fragment, View view);
    private static final native void onEndDateChanged(DataUsageFragment fragment, DatePicker datePicker, int year, int month, int dayOfMonth);
    private static final native void onExportClick(DataUsageFragment fragment, View view);
}
