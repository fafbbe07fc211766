/*
 * Holds a username, password, token, device and session id as strings, set and read only through
 * native methods in mygtpl. It implements Serializable without declaring a serialVersionUID, so
 * the JVM derives one from the class shape. Adding or removing members makes copies serialized
 * earlier fail to load with InvalidClassException.
 */
package com.garrinor.gtpl.model;

import java.io.Serializable;

public final class Session implements Serializable {

    private String username = "";
    private String password = "";
    private String token = "";
    private String device = "";
    private String sessionId = "";

    static {
        System.loadLibrary("mygtpl");
    }

    public final native void setCredentials(String username, String password, String sessionId);

    public final native String getUsername();
    public final native String c();
    public final native String d();
    public final native String e();
    public final native String f();
    public final native void g();

    public final native void h(String username);
    public final native void setPassword(String password);
    public final native void j(String token);
}
