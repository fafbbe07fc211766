/*
 * A Runnable that hands its run call to native code, carrying the ProfileFragment given at
 * construction.
 */
package com.garrinor.gtpl.login;

public final class FragmentRunnable implements Runnable {
    public final ProfileFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    public FragmentRunnable(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final native void run();
}
