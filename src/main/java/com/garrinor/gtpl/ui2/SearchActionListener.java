/*
 * An editor-action handler for one MoviesFragment. Returning true consumes the action, and the
 * KeyEvent is null when the action comes from the soft keyboard rather than a key.
 */
package com.garrinor.gtpl.ui2;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final MoviesFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    @Override
    public final native boolean onEditorAction(TextView textView, int actionId, KeyEvent event);

    public SearchActionListener(MoviesFragment fragment) {
        this.fragment = fragment;
    }
}
