/*
 * Holds a drawer entry's name and id, set by the constructor; the getters are native, resolved in
 * mygtpl at class initialization.
 */
package com.garrinor.gtpl.model;

public final class DrawerItem {

    private int menuId;
    private String menuName = "";

    static {
        System.loadLibrary("mygtpl");
    }

    public DrawerItem(String menu, int menuId) {
        this.menuName = menu;
        this.menuId = menuId;
    }

    public final native int getMenuId();
    public final native String getMenuName();
}
