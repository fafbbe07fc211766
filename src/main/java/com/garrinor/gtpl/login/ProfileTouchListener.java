/*
 * Routes touch events on a view to native code for the ProfileFragment it holds. On Android,
 * returning true from onTouch marks the event as consumed.
 */
package com.garrinor.gtpl.login;

import android.view.MotionEvent;
import android.view.View;

public final class ProfileTouchListener implements View.OnTouchListener {
    final ProfileFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    ProfileTouchListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public native boolean onTouch(View v, MotionEvent event);
}
