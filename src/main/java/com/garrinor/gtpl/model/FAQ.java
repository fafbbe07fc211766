package com.garrinor.gtpl.model;

/**
 * One FAQ entry: a question (group row) or its answer (child row).
 */
public final class FAQ {

    private String id;
    private String text;

    static {
        System.loadLibrary("mygtpl");
    }

    public FAQ(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public final native String getId();
    public final native String getText();
}
