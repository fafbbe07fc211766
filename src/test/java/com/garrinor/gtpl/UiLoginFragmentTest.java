/*
 * Hosts the ui2 sign-in fragment in a plain activity and checks it end to end. A wrong password is
 * refused. Each of its three buttons opens a sheet, found by tag in the fragment's child manager.
 * The right password finishes the host and starts the main activity. loginFragment and click are
 * also used by SubscriptionSheetTest.
 */
package com.garrinor.gtpl;

import static com.garrinor.gtpl.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import androidx.fragment.app.DialogFragment;
import com.garrinor.gtpl.ui2.LoginFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A7: ui2/LoginFragment (hosted in a plain activity) signs in through LoginTask and opens its three sheets. */
@RunWith(RobolectricTestRunner.class)
public class UiLoginFragmentTest {
    static LoginFragment loginFragment() {
        LoginFragment fragment = new LoginFragment();
        // commitNow attaches the fragment at once, so requireView works as soon as this returns.
        host().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Clicks the fragment's button; the sheet then shown under tag. */
    static DialogFragment click(LoginFragment fragment, int id, String tag) throws Exception {
        fragment.requireView().findViewById(id).performClick();
        // The result of until is not checked here; if no sheet appears, findFragmentByTag returns
        // null and the caller receives null.
        until(() -> fragment.getChildFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void signsInAndOpensSheets() throws Exception {
        server();
        LoginFragment fragment = loginFragment();
        View root = fragment.requireView();
        type(root.findViewById(R.id.et_login_user), "meena.patel");
        type(root.findViewById(R.id.et_login_password), "wrong");
        root.findViewById(R.id.btn_login_task).performClick();
        assertTrue(dialogShows("Invalid user name or password"));

        int[] buttons = {R.id.btn_login_otp, R.id.btn_login_account, R.id.btn_login_connection};
        for (int i = 0; i < 3; i++) {
            // Buttons and tags are paired by index: otp, account, then subscription.
            DialogFragment sheet = click(fragment, buttons[i], new String[] {"otp", "account", "subscription"}[i]);
            assertTrue(sheet.getDialog().isShowing());
            sheet.dismiss();
            // Each sheet is dismissed and the looper run before the next click, so the next lookup
            // by tag does not find the sheet just closed.
            idle(0);
        }
        type(root.findViewById(R.id.et_login_password), "Meena@1234");
        root.findViewById(R.id.btn_login_task).performClick();
        assertTrue(until(() -> fragment.requireActivity().isFinishing()));
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
