package com.garrinor.gtpl.model;

public final class Menu2 {

    private int menuId;
    private String menuName = "";

    static {
        System.loadLibrary("mygtpl");
    }

    public Menu2(String menu, int menuId) {
        // This overwrites the "" initializer, so a null menu leaves menuName null.
        this.menuName = menu;
        this.menuId = menuId;
    }

    public final native int a();
    public final native String b();
}
