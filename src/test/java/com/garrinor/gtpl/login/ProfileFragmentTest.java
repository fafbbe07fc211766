package com.garrinor.gtpl.login;

import static com.garrinor.gtpl.AppDriver.*;
import static org.junit.Assert.*;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.garrinor.gtpl.*;
import com.garrinor.gtpl.network.NetworkManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A5: password change from settings (hosted here until the drawer opens it). */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    @Test
    public void changes() throws Exception {
        server();
        AppCompatActivity host = host();
        new NetworkManager(host).new LoginCallable("arjun.k", "Arjun@1234").call();
        SettingsFragment settings = new SettingsFragment();
        settings.show(host.getSupportFragmentManager(), "settings");
        idle(100);
        settings.requireView().findViewById(R.id.panel_change_password).performClick();
        idle(100);
        View p = host.getSupportFragmentManager().findFragmentByTag("profile").requireView();
        type(p.findViewById(R.id.et_change_password), "Arjun@5678");
        type(p.findViewById(R.id.et_confirm_password), "Arjun@5678");
        p.findViewById(R.id.btn_profile_confirm).performClick();
        assertTrue(dialogShows("password is changed"));
        assertEquals("SUCCESS", new NetworkManager(host).new LoginCallable("arjun.k", "Arjun@5678").call());
    }
}
