/*
 * Exercises usage, data sessions and MAC update after sign-in. shows waits until every given text
 * is on screen, idling the looper between checks. sessions opens Data Sessions, picks both dates
 * through the picker dialogs and searches. It returns the list once the search has replaced the
 * adapter. The MAC test checks validation and a confirmation naming the account, and that each
 * account keeps its own address when the account spinner changes.
 */
package com.garrinor.gtpl.ui2;

import static com.garrinor.gtpl.AppDriver.*;
import static org.junit.Assert.*;

import android.app.DatePickerDialog;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrinor.gtpl.MainActivity;
import com.garrinor.gtpl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** D1-D3: usage, data sessions by date range, MAC update. */
@RunWith(RobolectricTestRunner.class)
public class UsageTest {
    /**
     * Each check idles 20 ms first so loading screens get looper time, and it passes only when
     * every part is found.
     */
    private static boolean shows(MainActivity main, String... parts) throws InterruptedException {
        return until(() -> {
            idle(20);
            for (String part : parts) if (!texts(main).contains(part)) return false;
            return true;
        });
    }

    @Test
    public void usagePagerAndCableUserRefused() throws Exception {
        MainActivity main = signIn("ravi.shah", "Ravi@1234");
        openDrawerRow(main, "Usage");
        assertTrue(shows(main, "Allotted: 512000 MB", "Used: 9900 MB", "Balance: 502100 MB", "Plan validity: 30 Days", "Days left: 12 of 30", "Page 1 of 2"));
        // A second sign-in as another account must refuse Usage with a dialog naming account
        // 200305.
        openDrawerRow(signIn("meena.patel", "Meena@1234"), "Usage");
        assertTrue(dialogShows("No usage data for account 200305"));
    }

    /** Data Sessions between two days (month from 0) picked as a user would; the list. */
    private static RecyclerView sessions(int year, int month, int from, int to) throws Exception {
        MainActivity main = signIn("ravi.shah", "Ravi@1234");
        openDrawerRow(main, "Data Sessions");
        RecyclerView list = main.findViewById(R.id.usage_list);
        assertTrue(shows(main, "Balance: 502100 MB"));
        // The adapter shown before the search is kept, since the search result arrives as a new
        // adapter.
        RecyclerView.Adapter<?> first = list.getAdapter();
        for (int day : new int[] {from, to}) {
            main.findViewById(day == from ? R.id.btn_start_date : R.id.btn_end_date).performClick();
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(year, month, day);
            // button1 is the dialog's positive button, so this accepts the picked date.
            tap(android.R.id.button1);
        }
        main.findViewById(R.id.btn_search).performClick();
        assertTrue(until(() -> list.getAdapter() != first));
        return list;
    }

    @Test
    public void sessionsBetweenTwoPickedDays() throws Exception {
        RecyclerView list = sessions(2025, 5, 1, 10);
        assertEquals(3, list.getAdapter().getItemCount());
        // Scrolling to position 2 binds the third session so its fields appear among the screen's
        // texts.
        list.scrollToPosition(2);
        assertTrue(shows((MainActivity) list.getContext(), "From: 01/06/2025", "To: 10/06/2025", "Login: 05/06/2025 19:40",
                "MAC: AA:BB:CC:00:11:22", "Download: 6150 MB", "Upload: 310 MB", "Session: 04:05:00"));
    }

    @Test
    public void rangeWithNoSessionsShowsAnEmptyList() throws Exception {
        // The January range has no sessions, yet the adapter reports one row, so the empty case is
        // a single item, not zero.
        assertEquals(1, sessions(2025, 0, 1, 31).getAdapter().getItemCount());
    }

    @Test
    public void macUpdateIsStoredAndTheAccountShowsIt() throws Exception {
        MainActivity main = signIn("ravi.shah", "Ravi@1234");
        openDrawerRow(main, "MAC Update");
        assertTrue(shows(main, "Current MAC: AA:BB:CC:00:11:22"));
        TextView mac = main.findViewById(R.id.et_mac);
        mac.setText("12345");
        main.findViewById(R.id.btn_mac_update).performClick();
        tap(R.id.confirm_button);
        assertTrue(dialogShows("Invalid MAC address"));
        mac.setText("aa:bb:cc:dd:ee:01");
        main.findViewById(R.id.btn_mac_update).performClick();
        // The lowercase input must appear uppercased in the confirmation for account BB5001.
        assertTrue(dialogShows("Set the MAC address of BB5001 to AA:BB:CC:DD:EE:01?"));
        tap(R.id.confirm_button);
        assertTrue(shows(main, "Current MAC: AA:BB:CC:DD:EE:01"));
        assertTrue(dialogShows("MAC address updated to AA:BB:CC:DD:EE:01"));
        Spinner accounts = main.findViewById(R.id.spn_account);
        // Switching to the second account and back shows each keeps its own MAC, with the update
        // stored only for the first.
        accounts.setSelection(1);
        assertTrue(shows(main, "Current MAC: AA:BB:CC:00:33:44"));
        accounts.setSelection(0);
        assertTrue(shows(main, "Current MAC: AA:BB:CC:DD:EE:01"));
    }
}
