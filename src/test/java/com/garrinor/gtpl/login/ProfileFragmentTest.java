/*
 * Changes a password through the profile dialog, opened once from Settings and once from the
 * drawer's Profile row. The test checks that the dialog closes without replacing the screen
 * beneath it. The dialog fragment is looked up by the tag "profile", both to reach its fields and
 * to confirm it is gone.
 */
package com.garrinor.gtpl.login;

import static com.garrinor.gtpl.AppDriver.*;
import static org.junit.Assert.*;

import android.view.View;
import androidx.fragment.app.FragmentManager;
import com.garrinor.gtpl.*;
import com.garrinor.gtpl.network.NetworkManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A5: password change from Settings and from the drawer's Profile row, each a dialog over the open screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    @Test
    public void changes() throws Exception {
        MainActivity main = signIn("arjun.k", "Arjun@1234");
        FragmentManager fragments = main.getSupportFragmentManager();
        openDrawerRow(main, "Settings");
        main.findViewById(R.id.panel_change_password).performClick();
        idle(100);
        assertTrue(dialogTexts().contains("Change password"));
        tap(R.id.btn_profile_close);
        idle(100);
        // Closing must remove the fragment from the manager, not only hide its dialog.
        assertNull(fragments.findFragmentByTag("profile"));

        openDrawerRow(main, "Profile");
        assertTrue(dialogTexts().contains("Profile"));
        View p = fragments.findFragmentByTag("profile").requireView();
        type(p.findViewById(R.id.et_change_password), "Arjun@5678");
        type(p.findViewById(R.id.et_confirm_password), "Arjun@5678");
        p.findViewById(R.id.btn_profile_confirm).performClick();
        assertTrue(dialogShows("password is changed"));
        // A fresh sign-in call with the new password proves the server stored the change.
        assertEquals("SUCCESS", new NetworkManager(main).new LoginCallable("arjun.k", "Arjun@5678").call());
        assertTrue(until(() -> fragments.findFragmentByTag("profile") == null));
        assertEquals("Settings", main.getSupportActionBar().getTitle().toString());
        assertNotNull("the screen under the dialog stays", main.findViewById(R.id.panel_change_password));
        // With the dialog gone, back leaves Settings for Home.
        main.onBackPressed();
        idle(100);
        assertEquals("Home", main.getSupportActionBar().getTitle().toString());
    }
}
