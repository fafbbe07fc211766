/*
 * A Fragment that acts as its own click listener, keeps a start and end Calendar and two text
 * filters, and lists ScheduleEntry tickets through the nested TicketAdapter. Every method here
 * apart from the constructors is native and bound from the mygtpl library, which each nested class
 * also loads in its own static initializer. TicketLoadTask is an AsyncTask, so a run goes through
 * onPreExecute, then doInBackground off the main thread, then onPostExecute back on it. It holds
 * its own progress HUD and its own ScheduleEntry list.
 */
package com.garrinor.gtpl.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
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

public final class CalendarFragment extends Fragment implements View.OnClickListener {
    private Context context;
    private View rootView;
    /**
     * No initializer sets these, so both stay null until something assigns them.
     */
    public Calendar startDate;
    public Calendar endDate;
    /**
     * Both filters start as empty strings rather than null.
     */
    private String statusFilter = "";
    private String categoryFilter = "";
    /**
     * Integer-keyed View cache; LinkedHashMap returns entries in insertion order when iterated.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Method bodies are implemented in the native library.
    static {
        // Runs once, when the class is first initialized and before any native method here can be
        // called; if the library cannot be found, initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("mygtpl");
    }

    public static final native Context e(CalendarFragment fragment);

    public static final native String f(CalendarFragment fragment);

    public static final native View g(CalendarFragment fragment);

    public static final native String h(CalendarFragment fragment);

    private final native void i();

    private static final native void j(CalendarFragment fragment, DatePicker view, int year, int monthOfYear, int dayOfMonth);

    /**
     * The parameters after the fragment match DatePickerDialog.OnDateSetListener.onDateSet;
     * DatePicker reports months 0-based, so a monthOfYear of 0 is January and 11 is December, the
     * same numbering java.util.Calendar uses for MONTH.
     */
    public static native void onStartDateSet(CalendarFragment fragment, DatePicker view, int year, int monthOfYear, int dayOfMonth);

    public static native void onEndDateSet(CalendarFragment fragment, DatePicker view, int year, int monthOfYear, int dayOfMonth);

    private final native void q();

    private static final native void r(CalendarFragment fragment, DatePicker view, int year, int monthOfYear, int dayOfMonth);

    public native void d();

    public final native Calendar k();

    public final native Calendar l();

    public final native void o(Calendar calendar);

    @Override
    public native void onClick(View v);

    /**
     * Fragment.onCreateView must return the fragment's root view; the framework calls it before
     * onDestroyView.
     */
    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Called when the view hierarchy is torn down; the fragment object can outlive it and get a
     * new view from a later onCreateView.
     */
    @Override
    public native void onDestroyView();

    public final native void p(Calendar calendar);

    /**
     * RecyclerView adapter over ScheduleEntry tickets; it keeps the caller's list object, not a
     * copy, so changes to that list are visible here, but RecyclerView redraws only after the
     * adapter is notified.
     */
    public final class TicketAdapter extends RecyclerView.Adapter {
        private final ArrayList<ScheduleEntry> tickets;

        static {
            System.loadLibrary("mygtpl");
        }

        public TicketAdapter(ArrayList<ScheduleEntry> tickets) {
            super();
            this.tickets = tickets;
        }

        private final native ScheduleEntry a(int position);

        public native void b(TicketViewHolder holder, int position);

        public native TicketViewHolder c(ViewGroup parent, int viewType);

        @Override
        public native int getItemCount();

        @Override
        public native void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

        @Override
        public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        /**
         * Looks up the six text views of one ticket row once, at creation, so rebinding a recycled
         * row needs no further findViewById calls.
         */
        public final class TicketViewHolder extends RecyclerView.ViewHolder {
            private final TextView ticketNo;
            private final TextView date;
            private final TextView nature;
            private final TextView comments;
            private final TextView category;
            private final TextView textStatus;

            static {
                System.loadLibrary("mygtpl");
            }

            public TicketViewHolder(View root) {
                super(root);
                // Each id must exist in the row layout; findViewById returns null for a missing
                // id, and that field then stays null.
                ticketNo = root.findViewById(R.id.ticket_no);
                final TriangleLabelView statusLabel = root.findViewById(R.id.ticket_status);
                date = root.findViewById(R.id.ticket_date);
                nature = root.findViewById(R.id.ticket_neture);
                comments = root.findViewById(R.id.ticket_comments);
                category = root.findViewById(R.id.ticket_cat);
                textStatus = root.findViewById(R.id.textStatus);
            }

            public final native TextView a();

            public final native TextView b();

            public final native TextView c();

            public final native TextView d();

            public final native TextView e();

            public final native TextView f();
        }
    }

    /**
     * As an inner class, each task holds a reference to its CalendarFragment; the annotation only
     * silences lint's StaticFieldLeak warning and does not change that reference.
     */
    @SuppressLint("StaticFieldLeak")
    public final class TicketLoadTask extends AsyncTask {
        private KProgressHUD progressHud;
        /**
         * An instance field, so each new task starts with its own empty list and does not see
         * tickets from an earlier run.
         */
        private ArrayList<ScheduleEntry> tickets = new ArrayList<>();

        static {
            System.loadLibrary("mygtpl");
        }

        public TicketLoadTask() {
            super();
        }

        protected native SoapObject request(String... params);

        protected native void onResult(SoapObject td);

        /**
         * Runs on a worker thread, so it must not touch views; its return value is handed to
         * onPostExecute on the main thread.
         */
        @Override
        public native Object doInBackground(Object[] params);

        @Override
        public native void onPostExecute(Object result);

        /**
         * Runs on the main thread before doInBackground starts.
         */
        @Override
        protected native void onPreExecute();
    }
}
