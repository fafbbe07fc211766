/*
 * Coordinates SOAP calls: each instance owns a single-thread executor for background jobs, a
 * Handler on the main looper for running code on the UI thread, and four endpoint and key strings.
 * Work is described by inner Callable classes, each holding its request arguments and a native
 * call(). submit, runJob and deliverResult take those jobs and callbacks, and their bodies are
 * native. CallableTask and CallbackTask carry the same argument lists as runJob and deliverResult,
 * so a job's parts can be wrapped as a Runnable.
 */
package com.garrinor.gtpl.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garrinor.gtpl.login.LoginCredentials;
import com.garrinor.gtpl.screens.SubscriptionDetails;

import kotlin.jvm.functions.Function1;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.serialization.SoapObject;

public final class NetworkManager {
    private final Context context;
    /**
     * One worker thread, so jobs given to this executor run one at a time in submission order, and
     * a slow job delays every job queued after it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so Runnables posted here run on the UI thread whichever thread
     * posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * A separate endpoint from baseUrl; the other three strings hold the same values ApiClient
     * sets. Field initializers run before the constructor body, so all four are set once the
     * constructor returns.
     */
    private String managerUrl = "http://203.0.113.10:82/mqservice.asmx";
    private String baseUrl = "https://selfcare.provider.example/BSS_ServiceNew.asmx";
    private String namespace = "http://tempuri.org/";
    private String apiKey = "YOUR_API_KEY";

    static {
        System.loadLibrary("mygtpl");
    }

    public NetworkManager(Context context) {
        this.context = context;
    }

    public static final native String a(NetworkManager manager);

    public static final native String b(NetworkManager manager);

    public static final native Context c(NetworkManager manager);

    public static final native String d(NetworkManager manager);

    public static final native String e(NetworkManager manager);

    public final native String j();

    public static native void g(NetworkManager manager, Callable action, boolean showProgress,
                                boolean dismissSelf, Function1 callback, int mask, Object marker);

    private static final native void h(Callable action, com.kaopiz.kprogresshud.KProgressHUD hud,
                                       NetworkManager manager, Function1 callback, boolean showProgress);

    private static final native void i(NetworkManager manager, Object payload,
                                       Function1 callback, boolean show);

    public static native void runJob(Callable action, com.kaopiz.kprogresshud.KProgressHUD hud,
                                     NetworkManager manager, Function1 callback, boolean showProgress);

    public static native void deliverResult(NetworkManager manager, Object payload,
                                            Function1 callback, boolean show);

    /**
     * Takes the job as a Callable, so any of the inner callables below can be passed, along with
     * two flags and a Function1 callback.
     */
    public final native void submit(Callable action, boolean showProgress,
                                    boolean dismissSelf, Function1 callback);

    /**
     * requestText and requestRows take the same arguments. requestText returns a String and requestRows
     * returns a SoapObject.
     */
    public final native String requestText(String soapAction, SoapObject soapBody, String tag);

    public final native SoapObject requestRows(String soapAction, SoapObject body, String tag);

    /**
     * Being an inner class, it is created as manager.new LoginCallable(username, password) and
     * tied to that manager; Callable is used raw, so call() returns Object.
     */
    public final class LoginCallable implements Callable {
        private final String username;
        private final String password;

        static {
            System.loadLibrary("mygtpl");
        }

        public LoginCallable(String username, String password) {
            this.username = username;
            this.password = password;
        }

        public native String a();

        @Override
        public native Object call();
    }

    public final class GetUserCallable implements Callable {
        private final String username;

        static {
            System.loadLibrary("mygtpl");
        }

        public GetUserCallable(String username) {
            this.username = username;
        }

        public native String a();

        @Override
        public native Object call();
    }

    /**
     * Keeps a reference to the LoginCredentials object itself rather than copying its fields, so
     * changes made to that object before call() runs are visible to the job.
     */
    public final class RegisterCallable implements Callable {
        private final LoginCredentials regVars;

        static {
            System.loadLibrary("mygtpl");
        }

        public RegisterCallable(LoginCredentials regVars) {
            this.regVars = regVars;
        }

        public native String a();

        @Override
        public native Object call();
    }

    /**
     * Likewise keeps a reference to the given SubscriptionDetails rather than a copy.
     */
    public final class SessionCallable implements Callable {
        private final SubscriptionDetails vars;

        static {
            System.loadLibrary("mygtpl");
        }

        public SessionCallable(SubscriptionDetails vars) {
            this.vars = vars;
        }

        public native String a();

        @Override
        public native Object call();
    }

    public final class ChangePasswordCallable implements Callable {
        private final String newPassword;

        static {
            System.loadLibrary("mygtpl");
        }

        public ChangePasswordCallable(String newPassword) {
            this.newPassword = newPassword;
        }

        public native String a();

        @Override
        public native Object call();
    }

    public final class AccountCallable implements Callable {
        private final String account;

        static {
            System.loadLibrary("mygtpl");
        }

        public AccountCallable(String account) {
            this.account = account;
        }

        public native String a();

        @Override
        public native Object call();
    }

    public final class GetAccountCallable implements Callable {
        private final String username;

        static {
            System.loadLibrary("mygtpl");
        }

        public GetAccountCallable(String username) {
            this.username = username;
        }

        public native String a();

        @Override
        public native Object call();
    }

    /**
     * The one callable here with a Boolean-typed helper; call() still returns Object because
     * Callable is raw.
     */
    public final class CheckUserCallable implements Callable {
        private final String userId;

        static {
            System.loadLibrary("mygtpl");
        }

        public CheckUserCallable(String userId) {
            this.userId = userId;
        }

        public native Boolean a();

        @Override
        public native Object call();
    }

    /**
     * Has no fields and no explicit constructor, so it is created with the implicit no-argument
     * one, as manager.new StatusCallable().
     */
    public final class StatusCallable implements Callable {
        static {
            System.loadLibrary("mygtpl");
        }

        public native String a();

        @Override
        public native Object call();
    }
}
