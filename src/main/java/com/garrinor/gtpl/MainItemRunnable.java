/*
 * Bundles a MainActivity, a list position and a DrawerItem into a Runnable. The native run reaches
 * all three through final fields, which are fixed once at construction.
 */
package com.garrinor.gtpl;

import com.garrinor.gtpl.model.DrawerItem;

public final class MainItemRunnable implements Runnable {
    public final MainActivity activity;
    public final int position;
    public final DrawerItem item;

    public MainItemRunnable(MainActivity activity, int position, DrawerItem item) {
        this.activity = activity;
        this.position = position;
        this.item = item;
    }

    @Override
    public final native void run();

    static {
        System.loadLibrary("mygtpl");
    }
}
