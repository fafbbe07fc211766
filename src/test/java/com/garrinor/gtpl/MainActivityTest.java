package com.garrinor.gtpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.garrinor.gtpl.login.LoginRegistration;
import com.garrinor.gtpl.utils.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B1, B2: the main screen reached by signing in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String home(MainActivity main) {
        return AppDriver.texts(main);
    }

    @Test
    public void broadbandUserSwitchesAccountsAndHomeFollows() throws Exception {
        MainActivity main = AppDriver.signIn("ravi.shah", "Ravi@1234");
        assertTrue(home(main).contains("Ravi Shah"));
        assertTrue(home(main).contains("Fiber 100 Mbps"));
        ((Spinner) main.findViewById(R.id.spn_account)).setSelection(1);
        assertTrue(AppDriver.until(() -> home(main).contains("Account: BB5002") && home(main).contains("Fiber 50 Mbps")));
    }

    @Test
    public void cableUserAccountLoadsThroughProgressTask() throws Exception {
        MainActivity main = AppDriver.signIn("meena.patel", "Meena@1234");
        assertTrue(AppDriver.until(() -> home(main).contains("Gujarati Value Pack")));
        assertEquals("200305", AppConfig.getAccountNo());
    }

    @Test
    public void drawerOpensScreensAndBackGoesHomeThenAsksBeforeLeaving() throws Exception {
        MainActivity main = AppDriver.signIn("ravi.shah", "Ravi@1234");
        AppDriver.openDrawerRow(main, "Profile");
        assertEquals("Profile", main.getSupportActionBar().getTitle().toString());
        main.onBackPressed();
        AppDriver.idle(100);
        assertEquals("Home", main.getSupportActionBar().getTitle().toString());
        main.onBackPressed();
        assertTrue(AppDriver.dialogTexts().contains("Leave myGTPL?"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void signOutClearsTheSessionAndReturnsToSignIn() throws Exception {
        MainActivity main = AppDriver.signIn("ravi.shah", "Ravi@1234");
        AppDriver.openDrawerRow(main, "Sign out");
        assertTrue(AppDriver.dialogTexts().contains("Sign out of myGTPL?"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        AppDriver.idle(100);
        assertFalse(AppConfig.c());
        assertEquals(LoginRegistration.class, AppDriver.follow().getClass());
    }
}
