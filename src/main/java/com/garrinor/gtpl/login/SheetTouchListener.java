/*
 * Routes touch events to native code for the LoginBottomSheet it holds. On Android, returning true
 * from onTouch consumes the event.
 */
package com.garrinor.gtpl.login;

import android.view.MotionEvent;
import android.view.View;

public final class SheetTouchListener implements View.OnTouchListener {
    final LoginBottomSheet bottomSheet;

    static {
        System.loadLibrary("mygtpl");
    }

    /**
     * Package-private, so only code in this package can create it.
     */
    SheetTouchListener(LoginBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public native boolean onTouch(View v, MotionEvent event);
}
