/*
 * Hosts a RecyclerView of ScheduleEntry rows, two Calendar fields and two AsyncTask subclasses
 * whose request methods return ksoap2 SoapObject results, with nearly all behaviour native. The
 * adapter keeps the list it receives, and each holder binds its eight views once when created.
 * Both tasks follow AsyncTask order: onPreExecute on the main thread, doInBackground on a worker,
 * then onPostExecute back on the main thread.
 */
package com.garrinor.gtpl.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garrinor.gtpl.R;
import com.garrinor.gtpl.model.ScheduleEntry;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.shts.android.library.TriangleLabelView;

import org.ksoap2.serialization.SoapObject;

/**
 * The fragment is itself a click listener, so one onClick serves every view it is attached to.
 */
public final class TicketsFragment extends Fragment implements View.OnClickListener {
    private Context context;
    private View rootView;
    /**
     * fromDate and toDate have no initializer and stay null until assigned.
     */
    public Calendar fromDate;
    public Calendar toDate;
    /**
     * ticketDate and ticketStatus start empty, not null.
     */
    private String ticketDate = "";
    private String ticketStatus = "";
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Native method bodies come from this library.
    static {
        System.loadLibrary("mygtpl");
    }

    public static final native Context e(TicketsFragment fragment);

    public static final native String f(TicketsFragment fragment);

    public static final native View g(TicketsFragment fragment);

    public static final native String h(TicketsFragment fragment);

    private final native void i();

    private static final native void j(TicketsFragment fragment, DatePicker view, int year, int month, int day);

    public static native void onDetailOkClick(DialogInterface dialog, int which);

    /**
     * month follows DatePicker's zero-based numbering: picking day 5 of the third month gives
     * month 2 and day 5.
     */
    public static native void onFromDateSet(TicketsFragment fragment, DatePicker view, int year, int month, int day);

    public static native void onToDateSet(TicketsFragment fragment, DatePicker view, int year, int month, int day);

    private static final native void p(DialogInterface dialog, int which);

    private final native void s();

    private static final native void t(TicketsFragment fragment, DatePicker view, int year, int month, int day);

    public native void d();

    public final native Calendar k();

    public final native Calendar l();

    @Override
    public native void onClick(View v);

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public native void onDestroyView();

    @Override
    public native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public final native void q(Calendar calendar);

    public final native void r(Calendar calendar);

    public final class TicketAdapter extends RecyclerView.Adapter {
        private final ArrayList<ScheduleEntry> tickets;

        static {
            System.loadLibrary("mygtpl");
        }

        /**
         * Keeps the caller's list itself, not a copy.
         */
        public TicketAdapter(ArrayList<ScheduleEntry> tickets) {
            super();
            this.tickets = tickets;
        }

        private final native ScheduleEntry a(int position);

        public static native void onTicketClick(TicketsFragment fragment, TicketsFragment.TicketAdapter adapter, int position, View view);

        private static final native void d(TicketsFragment fragment, TicketsFragment.TicketAdapter adapter, int position, View view);

        public native void c(TicketViewHolder holder, int position);

        public native TicketViewHolder e(ViewGroup parent, int viewType);

        @Override
        public native int getItemCount();

        @Override
        public native void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

        @Override
        public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public final class TicketViewHolder extends RecyclerView.ViewHolder {
            private final TextView ticketNoView;
            /**
             * The status view is a TriangleLabelView from the jp.shts library, not a TextView.
             */
            private final TriangleLabelView statusView;
            private final TextView dateView;
            private final TextView commentsView;
            private final TextView categoryView;
            private final ImageView mapView;
            private final TextView statusTextView;
            private final TextView netureView;

            static {
                System.loadLibrary("mygtpl");
            }

            /**
             * Runs only when a holder is first created; RecyclerView reuses it for later positions
             * without repeating these lookups. Any id missing from the layout leaves its field
             * null.
             */
            public TicketViewHolder(View root) {
                super(root);
                ticketNoView = root.findViewById(R.id.ticket_no);
                statusView = root.findViewById(R.id.ticket_status);
                dateView = root.findViewById(R.id.ticket_date);
                commentsView = root.findViewById(R.id.ticket_comments);
                categoryView = root.findViewById(R.id.ticket_cat);
                mapView = root.findViewById(R.id.mapimg);
                statusTextView = root.findViewById(R.id.textStatus);
                netureView = root.findViewById(R.id.ticket_neture);
            }

            public final native TextView a();

            public final native TextView b();

            public final native TextView c();

            public final native ImageView d();

            public final native TextView e();

            public final native TriangleLabelView f();

            public final native TextView g();

            public final native TextView h();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final class TicketsLoadTask extends AsyncTask {
        private KProgressHUD progressHud;
        /**
         * Each task instance starts with its own empty list.
         */
        private ArrayList<ScheduleEntry> tickets = new ArrayList<>();

        static {
            System.loadLibrary("mygtpl");
        }

        /**
         * An AsyncTask runs only once: a second execute() throws IllegalStateException, so each
         * reload needs a new task.
         */
        public TicketsLoadTask() {
            super();
        }

        protected native SoapObject request(String... params);

        protected native void onResult(SoapObject result);

        @Override
        public native Object doInBackground(Object[] params);

        @Override
        public native void onPostExecute(Object result);

        @Override
        protected native void onPreExecute();
    }

    @SuppressLint("StaticFieldLeak")
    public final class TicketDetailTask extends AsyncTask {
        private KProgressHUD progressHud;
        private String ticketNo;
        private String result;

        static {
            System.loadLibrary("mygtpl");
        }

        /**
         * Keeps the ticket number for the later request; result starts empty rather than null.
         */
        public TicketDetailTask(String ticketNO) {
            super();
            ticketNo = ticketNO;
            result = "";
        }

        protected native SoapObject request(String... params);

        protected native void onResult(SoapObject result);

        @Override
        public native Object doInBackground(Object[] params);

        @Override
        public native void onPostExecute(Object result);

        @Override
        protected native void onPreExecute();
    }
}
