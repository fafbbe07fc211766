package com.garrinor.gtpl.login;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.garrinor.gtpl.*;
import com.garrinor.gtpl.network.NetworkManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** A5: password change from settings (hosted here until the drawer opens it). */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    @Test
    public void changes() throws Exception {
        AppDriver.server();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new NetworkManager(host).new LoginCallable("arjun.k", "Arjun@1234").call();
        SettingsFragment settings = new SettingsFragment();
        settings.show(host.getSupportFragmentManager(), "settings");
        AppDriver.idle(100);
        settings.requireView().findViewById(R.id.panel_change_password).performClick();
        AppDriver.idle(100);
        View p = host.getSupportFragmentManager().findFragmentByTag("profile").requireView();
        ((TextView) p.findViewById(R.id.et_change_password)).setText("Arjun@5678");
        ((TextView) p.findViewById(R.id.et_confirm_password)).setText("Arjun@5678");
        p.findViewById(R.id.btn_profile_confirm).performClick();
        assertTrue(AppDriver.until(() -> AppDriver.dialogTexts().contains("password is changed")));
        assertEquals("SUCCESS", new NetworkManager(host).new LoginCallable("arjun.k", "Arjun@5678").call());
    }
}
