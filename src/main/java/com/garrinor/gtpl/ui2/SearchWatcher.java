/*
 * Text watcher for a MoviesFragment whose three callbacks are native and come from the mygtpl
 * library; Android calls beforeTextChanged, then onTextChanged, then afterTextChanged for each
 * edit, and editing s inside afterTextChanged sets off all three again.
 */
package com.garrinor.gtpl.ui2;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchWatcher implements TextWatcher {
    final MoviesFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    SearchWatcher(MoviesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public native void afterTextChanged(Editable s);

    @Override
    public native void beforeTextChanged(CharSequence s, int start, int count, int after);

    @Override
    public native void onTextChanged(CharSequence s, int start, int before, int count);
}
