/*
 * Covers the notifications screen and the push path. The first test reads the notice list, sends
 * window insets to the list's parent to see which sides get padding, checks the row type and
 * order, then signs a second user in to see the empty state. The second test builds the messaging
 * service under Robolectric and gives it a data message and two new tokens. It then checks the
 * posted notification, the stored token, the user record on the test server and the session's
 * private token field.
 */
package com.garrinor.gtpl;

import static com.garrinor.gtpl.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Insets;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;

import androidx.recyclerview.widget.RecyclerView;

import com.garrinor.gtpl.notification.MyFirebaseMessagingService;
import com.garrinor.gtpl.notification.NotificationCompleteListener;
import com.garrinor.gtpl.ui.ScrollTextView;
import com.garrinor.gtpl.utils.AppConfig;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Field;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    @Test
    public void notificationsListTheUsersNotices() throws Exception {
        MainActivity main = signIn("ravi.shah", "Ravi@1234");
        openDrawerRow(main, "Notifications");
        assertTrue(screenShows(main, "Your bill for June is ready"));
        String shown = texts(main);
        View root = main.findViewById(R.id.rv_notifications);
        View layout = (View) root.getParent();
        // The insets are left 1, top 2, right 3 and bottom 4. The expected "0 0 4" means only the
        // bottom inset becomes padding, while left and top stay 0; right is not checked.
        layout.onApplyWindowInsets(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(1, 2, 3, 4)).build());
        assertEquals("0 0 4", layout.getPaddingLeft() + " " + layout.getPaddingTop() + " " + layout.getPaddingBottom());
        assertTrue(((RecyclerView) root).getChildAt(0) instanceof ScrollTextView);
        // The screen text is passed as the failure message. The upgrade notice must come before
        // the bill notice in the collected text, which is in view order.
        assertTrue(shown, shown.indexOf("Upgrade to Fiber 200") < shown.indexOf("Your bill for June"));
        // signIn calls server() again, which resets the server data and the account choice before
        // the second user signs in.
        MainActivity other = signIn("arjun.k", "Arjun@1234");
        openDrawerRow(other, "Notifications");
        assertTrue(screenShows(other, "No notifications yet"));
    }

    @Test
    public void pushBecomesNotificationAndTokenIsSent() throws Exception {
        MainActivity main = signIn("ravi.shah", "Ravi@1234");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        data.putString("title", "Offer");
        data.putString("description", "Fiber 200 for 3 months");
        data.putString("image", "https://selfcare.example/images/banner1.png");
        // A RemoteMessage built from a Bundle carries these keys as its data map.
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification the shadow manager recorded is taken as the one built from this
        // message.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Offer", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Fiber 200 for 3 months", shown.extras.getString(Notification.EXTRA_TEXT));
        // The notification's tap target is read from the saved intent of its PendingIntent and
        // must be the splash activity.
        assertEquals(SplashScreen.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        // The token is handled on a separate thread, and join makes the save and the upload finish
        // before the checks below.
        Thread worker = new Thread(() -> service.onNewToken("token-1"));
        worker.start();
        worker.join();
        assertEquals("token-1", main.getSharedPreferences("session", 0).getString("TOKEN_ID", ""));
        // The user record is fetched over plain HTTP from the server URL that AppDriver set, to
        // confirm the new token reached the server.
        String user = new String(new URL(System.getProperty("server.url") + "/MOBILEMSOIntegration/x/GetUser?UserName=ravi.shah").openStream().readAllBytes());
        assertTrue(user, user.contains("token-1"));

        // The listener is reached through its static instance. Tasks.forResult gives an already
        // completed task that holds the token.
        NotificationCompleteListener.instance.onComplete(Tasks.forResult("token-2"));
        Field token = AppConfig.getSession().getClass().getDeclaredField("token");
        token.setAccessible(true);
        assertEquals("token-2", token.get(AppConfig.getSession()));
    }
}
