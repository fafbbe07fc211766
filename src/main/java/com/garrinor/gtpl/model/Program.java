/*
 * Maps one JSON object with channel and programme keys to a Program. The constructor reads
 * twenty-five keys with optString and keeps seven of them in fields. The JSON constructor first
 * runs the no-arg one, which leaves every field as an empty string. Reads go through seven native
 * methods in the mygtpl library, which the static block loads.
 */
package com.garrinor.gtpl.model;

import org.json.JSONObject;

public final class Program {

    private String channelName = "";
    private String lcn = "";
    private String channelLogo = "";
    private String title = "";
    private String poster = "";
    private String genre = "";
    private String startDateTime = "";

    static {
        System.loadLibrary("mygtpl");
    }

    public Program() {
    }

    public Program(JSONObject jsonObject) {
        this();
        // optString does not throw for an absent key; it returns an empty string, so a missing
        // "channelname" leaves channelName as "". Keys are case-sensitive, so "channelName" would
        // not match.
        this.channelName = jsonObject.optString("channelname");
        String channelGenre = jsonObject.optString("channelgenre");
        // Non-string JSON values come back as text, so a numeric lcn of 101 is stored as "101".
        this.lcn = jsonObject.optString("lcn");
        this.channelLogo = jsonObject.optString("channellogo");
        String epgDate = jsonObject.optString("epgdate");
        String lastUpdate = jsonObject.optString("lastupdate");
        String programId = jsonObject.optString("progid");
        this.title = jsonObject.optString("title");
        String synopsis = jsonObject.optString("synopsis");
        this.poster = jsonObject.optString("poster");
        String language = jsonObject.optString("language");
        this.genre = jsonObject.optString("genre");
        String subGenre = jsonObject.optString("subgenre");
        String trp = jsonObject.optString("trp");
        String programType = jsonObject.optString("programtype");
        this.startDateTime = jsonObject.optString("startdatetime");
        String startTime = jsonObject.optString("starttime");
        String endDateTime = jsonObject.optString("enddatetime");
        String endTime = jsonObject.optString("endtime");
        String duration = jsonObject.optString("duration");
        String timezone = jsonObject.optString("timezone");
        String starcast = jsonObject.optString("starcast");
        String writer = jsonObject.optString("writer");
        String director = jsonObject.optString("director");
        String releaseYear = jsonObject.optString("release_year");
    }

    /**
     * Seven native accessors, matching the seven stored fields.
     */
    public final native String a();
    public final native String b();
    public final native String c();
    public final native String d();
    public final native String e();
    public final native String f();
    public final native String g();
}
