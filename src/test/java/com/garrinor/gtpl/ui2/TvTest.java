/*
 * Covers the TV screens reached from the drawer after sign-in. These are packages with their
 * channel list and renewal, the paged and searchable TV guide, and genre tabs whose film showings
 * survive recreation. The OTT web page with its exit dialog and the offers with a slide banner are
 * also checked.
 */
package com.garrinor.gtpl.ui2;

import static com.garrinor.gtpl.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.garrinor.gtpl.MainActivity;
import com.garrinor.gtpl.R;
import com.garrinor.gtpl.screens.OTTSubscription;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs F1-F4: packages and channels, TV guide and genres, OTT page, offers. */
@RunWith(RobolectricTestRunner.class)
public class TvTest {
    @Test
    public void packagesChannelsAndRenewal() throws Exception {
        MainActivity main = signIn("meena.patel", "Meena@1234");
        openDrawerRow(main, "Packages");
        assertTrue(screenShows(main, "Gujarati Value Pack", "1 / 2"));
        main.findViewById(R.id.btn_channels).performClick();
        assertTrue(dialogShows("TV9 Gujarati"));
        ShadowDialog.getLatestDialog().dismiss();
        main.findViewById(R.id.btn_renew).performClick();
        tap(R.id.btn_confirm);
        // Renewing both packages moves their validity on, and the screen then shows the new
        // period.
        assertTrue(dialogShows("Renewed 2 packages for Rs 480.00 till 30/07/2025"));
        assertTrue(screenShows(main, "01/06/2025 to 30/07/2025"));
    }

    @Test
    public void guidePagesToTheLastAndSearches() throws Exception {
        MainActivity main = signIn("ravi.shah", "Ravi@1234");
        openDrawerRow(main, "TV Guide");
        RecyclerView list = main.findViewById(R.id.movies_list);
        assertTrue(until(() -> texts(main).contains("Morning News") && list.getAdapter().getItemCount() == 5));
        // Each scroll to the end loads the next page: 5 rows grow to 10, then 12, and a third
        // scroll leaves 12 because the last page is short.
        for (int shown : new int[] {10, 12, 12}) {
            list.scrollBy(0, 10000);
            assertTrue(until(() -> list.getAdapter().getItemCount() == shown));
        }
        // Still counting 12 after another 500 ms shows no page is fetched past the last.
        idle(500);
        assertEquals(12, list.getAdapter().getItemCount());
        ((EditText) main.findViewById(R.id.et_search)).setText("aamir");
        main.findViewById(R.id.btn_search).performClick();
        assertTrue(until(() -> texts(main).contains("Dangal") && !texts(main).contains("Sholay")));
        ((EditText) main.findViewById(R.id.et_search)).setText("zzz");
        main.findViewById(R.id.btn_search).performClick();
        // A search with no match empties the adapter and shows the empty-list text.
        assertTrue(until(() -> list.getAdapter().getItemCount() == 0 && texts(main).contains("No programmes found")));
    }

    @Test
    public void genreTabsAndShowings() throws Exception {
        MainActivity main = signIn("ravi.shah", "Ravi@1234");
        openDrawerRow(main, "Genres");
        assertTrue(screenShows(main, "Movies\nEntertainment\nNews\nSports", "Dangal"));
        assertFalse(texts(main).contains("Sholay"));
        main.findViewById(R.id.genereCard).performClick();
        assertTrue(screenShows(main, "Colors Gujarati", "Three friends start a cricket academy."));
        Bundle saved = new Bundle(); // the showings come back for the same film when the screen is recreated
        // This fills saved as the system would before the activity is recreated from it.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, saved);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
        settle(); // its account reloads and the open screen is made again for it
        assertTrue(screenShows(again, "Three friends start a cricket academy."));
        // The recreated activity must reopen the film's showings, not fall back to the guide's
        // first programme.
        assertFalse(texts(again).contains("Morning News"));
    }

    @Test
    public void ottPageAndExitDialog() throws Exception {
        MainActivity main = signIn("ravi.shah", "Ravi@1234");
        openDrawerRow(main, "OTT");
        OTTSubscription ott = (OTTSubscription) follow();
        String url = shadowOf((WebView) ott.findViewById(R.id.ott_web)).getLastLoadedUrl();
        // The WebView must load the server's ott path with the customer number as a query
        // parameter; server.url is read from a system property.
        assertEquals(System.getProperty("server.url") + "/ott?CustomerNo=100201", url);
        // The same URL is then fetched directly to check that the page lists the plans.
        assertTrue(new String(new java.net.URL(url).openStream().readAllBytes()).contains("Hotstar Premium"));
        // Back does not leave at once; it asks first, and confirming finishes the activity.
        ott.onBackPressed();
        assertTrue(dialogTexts().contains("Leave OTT subscription?"));
        tap(R.id.confirm_button);
        assertTrue(until(ott::isFinishing));
    }

    @Test
    public void offersAndSlides() throws Exception {
        MainActivity main = signIn("ravi.shah", "Ravi@1234");
        openDrawerRow(main, "Offers");
        assertTrue(screenShows(main, "Monsoon Offer", "2 months free on annual plans"));
        main.findViewById(R.id.banner_pager).findViewById(R.id.banner).performClick();
        assertTrue(screenShows(main, "Pay for 10, watch 12", "1 / 2"));
    }
}
