package com.garrinor.gtpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import com.garrinor.gtpl.ui2.LoginFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A7: ui2/LoginFragment (hosted in a plain activity) signs in through LoginTask and opens its three sheets. */
@RunWith(RobolectricTestRunner.class)
public class UiLoginFragmentTest {
    static LoginFragment host() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LoginFragment fragment = new LoginFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Clicks the fragment's button; the sheet then shown under tag. */
    static DialogFragment click(LoginFragment fragment, int id, String tag) throws Exception {
        fragment.requireView().findViewById(id).performClick();
        AppDriver.until(() -> fragment.getChildFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void signsInAndOpensSheets() throws Exception {
        AppDriver.server();
        LoginFragment fragment = host();
        ((TextView) fragment.requireView().findViewById(R.id.et_login_user)).setText("meena.patel");
        TextView password = fragment.requireView().findViewById(R.id.et_login_password);
        password.setText("wrong");
        fragment.requireView().findViewById(R.id.btn_login_task).performClick();
        assertTrue(AppDriver.until(() -> AppDriver.dialogTexts().contains("Invalid user name or password")));

        int[] buttons = {R.id.btn_login_otp, R.id.btn_login_account, R.id.btn_login_connection};
        for (int i = 0; i < 3; i++) {
            DialogFragment sheet = click(fragment, buttons[i], new String[] {"otp", "account", "subscription"}[i]);
            assertTrue(sheet.getDialog().isShowing());
            sheet.dismiss();
            AppDriver.idle(0);
        }
        password.setText("Meena@1234");
        fragment.requireView().findViewById(R.id.btn_login_task).performClick();
        assertTrue(AppDriver.until(() -> fragment.requireActivity().isFinishing()));
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
