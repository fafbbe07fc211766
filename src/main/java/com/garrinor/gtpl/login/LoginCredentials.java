package com.garrinor.gtpl.login;

public final class LoginCredentials {
    /**
     * All four fields start as empty strings, not null.
     */
    private String username = "";
    private String password = "";
    private String email = "";
    private String token = "";

    static {
        // Loaded before any accessor can run.
        System.loadLibrary("mygtpl");
    }

    public final native String a();

    public final native String b();

    public final native String c();

    public final native String d();

    public final native void e(String str);

    public final native void f(String str);

    public final native void g(String str);

    public final native void h(String str);
}
