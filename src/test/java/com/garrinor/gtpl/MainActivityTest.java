/*
 * Each test signs in a seed customer with AppDriver.signIn and then works the main screen: the
 * account spinner, the drawer, back presses and sign-out. The checks read the screen's texts, the
 * action bar title, the last dialog and AppConfig's session state.
 */
package com.garrinor.gtpl;

import static com.garrinor.gtpl.AppDriver.*;
import static org.junit.Assert.*;

import android.widget.Spinner;

import com.garrinor.gtpl.login.LoginRegistration;
import com.garrinor.gtpl.utils.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B1, B2: the main screen reached by signing in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void broadbandUserSwitchesAccountsAndHomeFollows() throws Exception {
        MainActivity main = signIn("ravi.shah", "Ravi@1234");
        assertTrue(texts(main).contains("Ravi Shah"));
        assertTrue(texts(main).contains("Fiber 100 Mbps"));
        ((Spinner) main.findViewById(R.id.spn_account)).setSelection(1);
        assertTrue(screenShows(main, "Account: BB5002", "Fiber 50 Mbps"));
    }

    @Test
    public void cableUserAccountLoadsThroughProgressTask() throws Exception {
        MainActivity main = signIn("meena.patel", "Meena@1234");
        assertTrue(screenShows(main, "Gujarati Value Pack"));
        // server() set the account number to empty before sign-in, so this value comes from the
        // account the app chose while loading.
        assertEquals("200305", AppConfig.getAccountNo());
    }

    @Test
    public void drawerOpensScreensAndBackGoesHomeThenAsksBeforeLeaving() throws Exception {
        MainActivity main = signIn("ravi.shah", "Ravi@1234");
        openDrawerRow(main, "Settings");
        assertEquals("Settings", main.getSupportActionBar().getTitle().toString());
        // The first back press from a drawer screen goes back to Home. idle lets the fragment
        // change run before the title is read.
        main.onBackPressed();
        idle(100);
        assertEquals("Home", main.getSupportActionBar().getTitle().toString());
        main.onBackPressed();
        // A second back press on Home asks before leaving. android.R.id.button1 is the dialog's
        // positive button.
        assertTrue(dialogTexts().contains("Leave myGTPL?"));
        tap(android.R.id.button1);
        assertTrue(main.isFinishing());
    }

    @Test
    public void signOutClearsTheSessionAndReturnsToSignIn() throws Exception {
        MainActivity main = signIn("ravi.shah", "Ravi@1234");
        openDrawerRow(main, "Sign out");
        assertTrue(dialogTexts().contains("Sign out of myGTPL?"));
        // After the confirm tap, idle lets the sign-out run so that the cleared session and the
        // queued sign-in activity can be checked.
        tap(R.id.confirm_button);
        idle(100);
        assertFalse(AppConfig.isLoggedIn());
        assertEquals(LoginRegistration.class, follow().getClass());
    }
}
