/*
 * Click listener bound to one ProfileFragment from the login package; the onClick body is native
 * and comes from the mygtpl library.
 */
package com.garrinor.gtpl.ui2;

import android.view.View;

import com.garrinor.gtpl.login.ProfileFragment;

public final class ProfileClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    public ProfileClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final native void onClick(View v);
}
