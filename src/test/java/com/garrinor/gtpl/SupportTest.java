/*
 * Tests the signed-in support screens: complaints that become tickets, ticket lists filtered by
 * date range and status, the ticket calendar, engineer tracking on a map, the support and history
 * pages, and the FAQ and help lists. Three helpers drive widgets as a user would. pick sets a date
 * through the picker dialog a view opens, choose selects a spinner row once the spinner has it,
 * and rows reads the ticket adapter's count. Every test but the polyline one signs in first and
 * moves between screens through drawer rows.
 */
package com.garrinor.gtpl;

import static com.garrinor.gtpl.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.garrinor.gtpl.routing.RouteFinder;
import com.garrinor.gtpl.ui2.ComplaintFragment;
import com.garrinor.gtpl.ui2.SubCategorySelectListener;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    /**
     * Clicks the date view, then sets the newest dialog's date and presses its positive button.
     * The month counts from 0, so 2025, 5, 30 is 30 June 2025.
     */
    static void pick(MainActivity m, int view, int y, int mo, int d) {
        m.findViewById(view).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(y, mo, d);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle(300);
    }

    static void choose(MainActivity m, int spinner, int position) throws Exception {
        Spinner s = m.findViewById(spinner);
        // Selecting before the spinner holds position + 1 rows would fail, so the count is awaited
        // first; position 2 needs at least three rows.
        assertTrue(until(() -> s.getCount() > position));
        settle();
        s.setSelection(position);
        idle(300);
    }

    static int rows(MainActivity m) {
        RecyclerView.Adapter<?> a = ((RecyclerView) m.findViewById(R.id.rv_tickets)).getAdapter();
        // Returns -1 while the list has no adapter, so a caller can tell "no list yet" apart from
        // an empty list with 0 rows.
        return a == null ? -1 : a.getItemCount();
    }

    @Test // E1, E2: the placeholder is refused, a complaint becomes a ticket that Tickets lists
    public void complaintToTicket() throws Exception {
        MainActivity m = signIn("ravi.shah", "Ravi@1234");
        openDrawerRow(m, "Complaint");
        choose(m, R.id.spn_cat, 0);
        m.findViewById(R.id.save_tkt).performClick();
        assertTrue(dialogShows("Please choose"));
        Spinner sub = m.findViewById(R.id.spn_sub_cat); // its placeholder, once chosen, is set once
        // A listener built on the open complaint fragment is called directly with position 0, the
        // placeholder. After up to 50 queued main-looper tasks run, the sub-category spinner must
        // still hold the same adapter. This shows that choosing the placeholder does not keep
        // replacing it.
        SubCategorySelectListener none = new SubCategorySelectListener((ComplaintFragment) m.getSupportFragmentManager().findFragmentById(R.id.main_container));
        sub.setOnItemSelectedListener(none);
        none.onItemSelected(sub, null, 0, 0);
        Object reset = sub.getAdapter();
        for (int i = 0; i < 50; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertSame(reset, sub.getAdapter());
        choose(m, R.id.spn_cat, 2); // Billing
        choose(m, R.id.spn_complaint, 1); // Charged twice
        type(m.findViewById(R.id.et_remarks), "June bill");
        m.findViewById(R.id.save_tkt).performClick();
        assertTrue(dialogShows("Ticket number: TKT1005"));
        openDrawerRow(m, "Tickets");
        assertTrue(screenShows(m, "TKT1005", "Charged twice: June bill"));
    }

    @Test // E2: ranges, status, detail, calendar
    public void ticketsByRangeAndStatus() throws Exception {
        MainActivity m = signIn("ravi.shah", "Ravi@1234");
        openDrawerRow(m, "Tickets");
        pick(m, R.id.tv_from, 2020, 0, 1);
        pick(m, R.id.tv_to, 2020, 0, 31);
        assertTrue(screenShows(m, "No tickets in this period."));
        pick(m, R.id.tv_to, 2025, 5, 30);
        assertTrue(until(() -> rows(m) == 2 && texts(m).contains("TKT1002")));
        // On the same date range, the status filter takes effect only when search is pressed, and
        // it narrows two rows to one.
        choose(m, R.id.spn_status, 3); // Closed
        m.findViewById(R.id.btn_search).performClick();
        assertTrue(until(() -> rows(m) == 1 && texts(m).contains("TKT1001")));
        ((RecyclerView) m.findViewById(R.id.rv_tickets)).getChildAt(0).performClick();
        assertTrue(dialogShows("Engineer: Suresh Rao (9876511111)"));
        openDrawerRow(m, "Ticket Calendar");
        pick(m, R.id.tv_start, 2025, 5, 1);
        pick(m, R.id.tv_end, 2025, 5, 30);
        assertTrue(until(() -> rows(m) == 1 && texts(m).contains("TKT1002")));
    }

    @Test // E4: the engineer, both markers and the route
    public void trackEngineer() throws Exception {
        MainActivity m = signIn("ravi.shah", "Ravi@1234");
        // Location permission and a simulated GPS fix are set before the map opens; the route's
        // first point is later checked against this latitude.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.0225);
        here.setLongitude(72.5714);
        shadowOf((LocationManager) m.getSystemService("location")).simulateLocation(here);
        openDrawerRow(m, "Tickets");
        pick(m, R.id.tv_from, 2025, 5, 1);
        pick(m, R.id.tv_to, 2025, 5, 30);
        RecyclerView list = m.findViewById(R.id.rv_tickets);
        assertTrue(until(() -> list.getChildCount() > 0));
        list.getChildAt(0).findViewById(R.id.mapimg).performClick(); // TKT1002, open
        TrackEnggActivity track = (TrackEnggActivity) follow();
        host.MapStandIn map = (host.MapStandIn) ((ViewGroup) track.findViewById(R.id.map)).getChildAt(0);
        assertTrue(until(() -> map.markers().size() == 2 && map.polylines().size() == 1));
        assertTrue(texts(track).contains("Suresh Rao"));
        // The route must start at the simulated fix: its first point's latitude equals 23.0225
        // within 1e-5.
        assertEquals(23.0225, map.polylines().get(0).getPoints().get(0).latitude, 1e-5);
        assertEquals(72.54, map.polylines().get(0).getPoints().get(2).longitude, 1e-5);
    }

    @Test // E4: a route decoded from a known polyline
    public void decodesPolyline() throws Exception {
        // parseRoutes gives routes, each a list of points held as maps of lat and lng strings with
        // five decimals. The test reads route 0's point 1 latitude and point 2 longitude.
        List<List<HashMap<String, String>>> routes = new RouteFinder().parseRoutes(new JSONObject(
                "{routes:[{legs:[{steps:[{polyline:{points:'_p~iF~ps|U_ulLnnqC_mqNvxq`@'}}]}]}]}"));
        assertEquals("40.70000", routes.get(0).get(1).get("lat"));
        assertEquals("-126.45300", routes.get(0).get(2).get("lng"));
    }

    @Test // E3: the customer, a sheet, the history cleared
    public void supportAndHistory() throws Exception {
        MainActivity m = signIn("ravi.shah", "Ravi@1234");
        openDrawerRow(m, "Support");
        assertTrue(screenShows(m, "Ravi Shah", "9876500001"));
        m.findViewById(R.id.btn_new_connection).performClick();
        assertTrue(until(() -> !dialogTexts().isEmpty()));
        // The sheet is dismissed before opening History, so the later dialog checks see the
        // clear-history dialog rather than this one.
        ShadowDialog.getLatestDialog().dismiss();
        openDrawerRow(m, "History");
        assertTrue(screenShows(m, "TKT1001 - Internet - No connectivity"));
        m.findViewById(R.id.btn_clear).performClick();
        assertTrue(dialogShows("Clear history?"));
        tap(R.id.confirm_button);
        assertTrue(screenShows(m, "No closed tickets."));
    }

    @Test // E5: local questions and help topics open on a tap
    public void faq() throws Exception {
        MainActivity m = signIn("ravi.shah", "Ravi@1234");
        // Both drawer rows show the same expandable list id; each pair names the row and a text
        // expected inside its group 1.
        for (String[] row : new String[][] {{"FAQ", "Open Tickets and choose"}, {"Help Topics", "Restart the router"}}) {
            openDrawerRow(m, row[0]);
            ExpandableListView list = m.findViewById(R.id.faq_list);
            assertTrue(until(() -> list.getChildCount() > 1));
            // With all groups collapsed, flat position 1 is group 1, so this click expands it and
            // its child text must then appear.
            list.performItemClick(list.getChildAt(1), 1, 1);
            assertTrue(until(() -> list.isGroupExpanded(1) && texts(m).contains(row[1])));
        }
    }
}
