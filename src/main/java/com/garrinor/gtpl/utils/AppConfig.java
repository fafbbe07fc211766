/*
 * Process-wide configuration and session state held in private static fields: service endpoints
 * and namespace, a token key and token, account and user data, the current Session and Customer,
 * and a password rule. The static initializer loads the native library first and then fills in
 * defaults. After that, every read or write goes through the native accessors. Because all of it
 * is static, every caller in the process shares one state.
 */
package com.garrinor.gtpl.utils;

import com.garrinor.gtpl.model.Customer;
import com.garrinor.gtpl.model.Session;

public final class AppConfig {
    private static boolean loggedIn;
    private static Session session;
    private static String serviceUrl;
    private static String serviceNamespace;
    private static String broadbandServiceUrl;
    /**
     * Final, so the static block must assign it exactly once and it cannot change afterwards.
     */
    private static final String selfcareUrl;
    private static String tokenKey;
    private static String authToken;
    private static String accountId;
    private static String msoUrl;
    private static Customer customer;
    private static String passwordPattern;
    /**
     * These two initializers run before the static block below, because static initializers
     * execute in source order.
     */
    private static String userType = "";
    private static String accountTitle = "";

    static {
        // Accessors below are implemented in this native library.
        System.loadLibrary("mygtpl");
        session = new Session();
        // The endpoint is built by joining the base address with the service file name.
        serviceUrl = kotlin.jvm.internal.Intrinsics.stringPlus("http://203.0.113.10:82/", "mqservice.asmx");
        serviceNamespace = "http://tempuri.org/";
        broadbandServiceUrl = "https://broadband.example/bbmqservice.asmx";
        selfcareUrl = "https://selfcare.example/";
        tokenKey = "TOKEN_ID";
        authToken = "";
        accountId = "";
        msoUrl = "https://mso.example/MOBILEMSOIntegration/";
        kotlin.jvm.internal.Intrinsics.stringPlus("https://mso.example/MOBILEMSOIntegration/", "customer/");
        customer = new Customer();
        // 8-20 chars with a digit, a lower and upper case letter and one of @#$%
        passwordPattern = "((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%]).{8,20})";
    }

    public static final native String a();

    public static final native String b();

    public static final native boolean isLoggedIn();

    public static final native String d();

    public static final native Customer getCustomer();

    public static final native String f();

    public static final native Session getSession();

    public static final native String h();

    public static final native String i();

    public static final native String j();

    public static final native String getPasswordPattern();

    public static final native void setLoggedIn(boolean value);

    public static final native void m(String value);

    public static final native void setCustomer(Customer value);

    public static final native void o(String value);

    public static final native String getUserType();

    public static final native String getAccountNo();

    public static final native void setAccountNo(String value);

    public static final native void setAccountTitle(String value);
}
