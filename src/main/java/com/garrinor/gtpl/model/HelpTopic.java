/*
 * Holds a topic id and title set by the constructor; getId and getText are native, resolved in the
 * mygtpl library loaded at class initialization.
 */
package com.garrinor.gtpl.model;

public final class HelpTopic {

    private String itemId;
    private String title;

    static {
        System.loadLibrary("mygtpl");
    }

    public HelpTopic(String id, String parentId, String title) {
        this.itemId = id;
        this.title = title;
    }

    public final native String getId();
    public final native String getText();
}
