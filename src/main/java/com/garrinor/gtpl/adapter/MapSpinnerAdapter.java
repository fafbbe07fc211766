/*
 * Backs a spinner-style list with string-keyed maps, and keeps a context, a layout inflater, a
 * value string and a selected index on the instance. The constructor only checks and stores these
 * inputs. Every adapter callback, and the extra lookup by position, runs in the native library
 * that is loaded when the class is first initialized.
 */
package com.garrinor.gtpl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class MapSpinnerAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<HashMap<String, String>> data;
    private final LayoutInflater inflater;
    private final int selectedIndex;
    private final String value;

    static {
        // Runs at class initialization, before any constructor or native call, so the native
        // methods are bound before use; if the library is missing, loading fails here.
        System.loadLibrary("mygtpl");
    }

    public MapSpinnerAdapter(Context context, ArrayList<HashMap<String, String>> data, String value, int selectedIndex) {
        // Each check throws at once if its argument is null; selectedIndex is a primitive and
        // needs no check.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(value, "value");
        this.context = context;
        this.data = data;
        this.value = value;
        this.selectedIndex = selectedIndex;
        // Obtained once from the same context and kept for the adapter's lifetime.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public native int getCount();

    @Override
    public native View getDropDownView(int position, View convertView, ViewGroup parent);

    @Override
    public native Object getItem(int position);

    @Override
    public native long getItemId(int position);

    @Override
    public native View getView(int position, View convertView, ViewGroup parent);

    public native HashMap a(int position);
}
