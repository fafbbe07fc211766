package com.garrinor.gtpl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrinor.gtpl.login.LoginRegistration;
import com.garrinor.gtpl.model.DrawerItem;
import com.garrinor.gtpl.utils.AppConfig;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** Drives the app as a user would: starts activities, lets time pass, reads the screen. */
public final class AppDriver {
    private static StubServer server;

    /**
     * The server stand-in, started once in this JVM on a free port with server.url pointing at it;
     * its data and the app's account choice reset once the tasks that earlier tests left queued have run.
     */
    public static StubServer server() throws IOException, InterruptedException {
        CountDownLatch earlier = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(earlier::countDown);
        earlier.await(30, TimeUnit.SECONDS);
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("server.url", server.url());
        }
        server.reset();
        AppConfig.setAccountNo(""); // no account chosen yet, as at a fresh start of the app
        return server;
    }

    /** Lets the main looper and the app's worker threads run until the condition holds; false after 30 s. */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Lets time pass until the app's tasks have finished and what they started has run too; at most 30 s. */
    public static void settle() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int[] quiet = {0};
        until(() -> {
            idle(50);
            quiet[0] = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? quiet[0] + 1 : 0;
            return quiet[0] == 3;
        });
    }

    /** The texts of the dialog shown last, or "" when none is showing. */
    public static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    /** Waits until the activity shows all the texts; false after 30 s. */
    public static boolean screenShows(Activity activity, String... parts) throws InterruptedException {
        return until(() -> {
            String shown = texts(activity);
            for (String part : parts) {
                if (!shown.contains(part)) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Waits until the dialog shown last contains the text; false after 30 s. */
    public static boolean dialogShows(String part) throws InterruptedException {
        return until(() -> dialogTexts().contains(part));
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the view of that id in the dialog shown last. */
    public static void tap(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** A plain activity to show a fragment or a sheet in. */
    public static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** Types the text into the field, replacing what it held. */
    public static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    /** Lets the given time pass on the main looper. */
    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Starts the activity that the app asked for last, as Android would; null when none. */
    public static Activity follow() throws ClassNotFoundException {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return launch(type, next);
    }

    /** Signs in on the sign-in screen as a user would; the main screen once its account has loaded. */
    public static MainActivity signIn(String user, String password) throws Exception {
        server();
        LoginRegistration login = launch(LoginRegistration.class, new Intent());
        signInOn(login, user, password);
        if (!until(() -> shadowOf(login).peekNextStartedActivity() != null)) {
            throw new AssertionError("not signed in: " + dialogTexts());
        }
        MainActivity main = (MainActivity) follow();
        Spinner accounts = main.findViewById(R.id.spn_account);
        until(() -> accounts.getCount() > 0 && !texts(main).contains("Account: \n"));
        return main;
    }

    /** Fills in and sends the sign-in form of the screen. */
    public static void signInOn(Activity screen, String user, String password) {
        type(screen.findViewById(R.id.et_username), user);
        type(screen.findViewById(R.id.et_password), password);
        screen.findViewById(R.id.btn_sign_in).performClick();
    }

    /** Opens the drawer row of that title, as a tap on it would. */
    public static void openDrawerRow(MainActivity main, String title) {
        ListView drawer = main.findViewById(R.id.drawer_list);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            Object row = drawer.getAdapter().getItem(i);
            if (row instanceof DrawerItem && title.equals(((DrawerItem) row).getMenuName())) {
                drawer.performItemClick(null, i, i);
                idle(500);
                return;
            }
        }
        throw new AssertionError("no drawer row " + title);
    }

    /** The texts of the shown text views (buttons and fields too), one a line. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            } else if (hint != null && hint.length() > 0) {
                out.append('[').append(hint).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream file = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
    }
}
