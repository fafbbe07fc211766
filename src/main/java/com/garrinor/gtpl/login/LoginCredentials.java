/*
 * Holds four string credential fields whose getters and setters are all native. Each field starts
 * as an empty string, so it is non-null before any setter runs.
 */
package com.garrinor.gtpl.login;

public final class LoginCredentials {
    private String username = "";
    private String password = "";
    private String email = "";
    private String token = "";

    static {
        System.loadLibrary("mygtpl");
    }

    public final native String getUsername();

    public final native String getPassword();

    public final native String getEmail();

    public final native String getToken();

    public final native void setUsername(String username);

    public final native void setPassword(String password);

    public final native void setEmail(String email);

    public final native void setToken(String token);
}
