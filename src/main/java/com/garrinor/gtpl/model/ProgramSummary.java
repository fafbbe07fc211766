/*
 * Maps one JSON object to a seven-field programme summary, reading each key with optString. There
 * is no no-arg constructor. Reads go through seven native methods in the mygtpl library, which the
 * static block loads.
 */
package com.garrinor.gtpl.model;

import org.json.JSONObject;

public final class ProgramSummary {

    private String title = "";
    private String channelName = "";
    private String genre = "";
    private String poster = "";
    private String channelLogo = "";
    private String startDateTime = "";
    private String lcn = "";

    static {
        System.loadLibrary("mygtpl");
    }

    public ProgramSummary(JSONObject td) {
        this.title = td.optString("title");
        this.channelName = td.optString("channelname");
        this.genre = td.optString("genre");
        String language = td.optString("language");
        this.poster = td.optString("poster");
        // When "channellogo" is absent, the field keeps its empty-string default.
        if (td.has("channellogo")) {
            this.channelLogo = td.optString("channellogo");
        }
        this.startDateTime = td.optString("startdatetime");
        String duration = td.optString("duration");
        // A numeric lcn such as 7 is stored as the text "7".
        this.lcn = td.optString("lcn");
        String type = td.optString("programtype");
    }

    public final native String a();
    public final native String b();
    public final native String c();
    public final native String d();
    public final native String e();
    public final native String f();
    public final native String g();
}
