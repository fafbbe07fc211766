/*
 * Signs in seed customers through AppDriver, opens the bills, subscriptions and receipts screens
 * from the drawer, and checks each screen's text and what tapping a row's download button does. A
 * download is checked in two ways: the PDF appearing with bytes in the activity's files folder,
 * and the intent the app starts afterward, which is taken from the Robolectric shadow application.
 * The fixed test customers give each screen known rows, and one account has no bills, which covers
 * the empty state.
 */
package com.garrinor.gtpl;

import static com.garrinor.gtpl.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C1-C3: bills, subscriptions and receipts of the signed-in account, with their downloads. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {

    /** FileProvider keeps its roots statically; each Robolectric test has another files folder. */
    @Before
    public void freshFileProvider() throws Exception {
        // sCache is a private static field of FileProvider, so it is reached by reflection;
        // clearing it makes the next lookup build the roots again for this test's files folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Waits up to 30 s for the app to start an activity, then takes that intent off the queue so a
     * later call sees the next one; it gives null if none came.
     */
    static Intent started(MainActivity main) throws Exception {
        until(() -> shadowOf(main.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(main.getApplication()).getNextStartedActivity();
    }

    /**
     * Takes the download button in the i-th child the list currently holds. getChildAt counts only
     * laid-out rows, so it fails if fewer rows are on screen. The same list id serves the bills,
     * subscriptions and receipts screens.
     */
    static View row(MainActivity main, int i) {
        return ((RecyclerView) main.findViewById(R.id.bill_list)).getChildAt(i).findViewById(R.id.download_invoice);
    }

    @Test
    public void billsDownloadAndFailedDownload() throws Exception {
        MainActivity main = signIn("ravi.shah", "Ravi@1234");
        openDrawerRow(main, "My Bills");
        assertTrue(screenShows(main, "BB/2506/0042\nFiber 100 Mbps\n01/06/2025\n₹ 799.00"));
        row(main, 0).performClick();
        // File.length is 0 for a missing file too, so this waits both for the file to be created
        // and for it to be written.
        assertTrue(until(() -> new File(main.getFilesDir(), "INV250601.pdf").length() > 0));
        Intent view = started(main);
        // The file is handed out through the app's FileProvider authority under its internal root,
        // not as a file path.
        assertEquals("content://com.garrinor.gtpl.provider/internal/INV250601.pdf", view.getDataString());
        row(main, 1).performClick();
        assertTrue(dialogShows("could not be downloaded"));
    }

    @Test
    public void accountWithNoBills() throws Exception {
        MainActivity main = signIn("arjun.k", "Arjun@1234");
        openDrawerRow(main, "My Bills");
        assertTrue(screenShows(main, "No bills for this account"));
    }

    @Test
    public void subscriptionsAndReceipts() throws Exception {
        MainActivity main = signIn("ravi.shah", "Ravi@1234");
        openDrawerRow(main, "Subscriptions");
        assertTrue(screenShows(main, "CT7003\nOTT Add-on\n01/07/2025 – 31/07/2025\n₹ 149.00"));
        row(main, 0).performClick();
        // The started intent wraps the one that opens the contract in EXTRA_INTENT, as a chooser
        // intent does.
        Intent open = started(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(open.getDataString().endsWith("/Contracts/CT7001.pdf"));

        openDrawerRow(main, "Receipts");
        assertTrue(screenShows(main, "RC90012\nUPI\n12/05/2025"));
        row(main, 0).performClick();
        assertTrue(until(() -> new File(main.getFilesDir(), "PAY7001.pdf").length() > 0));
    }

    @Test
    public void cableTvDevices() throws Exception {
        MainActivity main = signIn("meena.patel", "Meena@1234");
        openDrawerRow(main, "Subscriptions");
        assertTrue(screenShows(main, "STB44821\nGujarati Value Pack"));
    }
}
