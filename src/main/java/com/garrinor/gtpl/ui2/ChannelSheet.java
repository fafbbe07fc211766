/*
 * A bottom sheet dialog fragment that shows a list of channels through the nested ChannelAdapter;
 * each channel is stored as a HashMap of string keys to string values. Dialog setup, teardown and
 * the close handler are native methods bound from the mygtpl library, and so is every method of
 * the adapter and its view holder. ChannelAdapter declares no fields of its own; as an inner class
 * it holds a reference to its enclosing ChannelSheet.
 */
package com.garrinor.gtpl.ui2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrinor.gtpl.R;
import com.garrinor.gtpl.ui.SquareImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.shts.android.library.TriangleLabelView;

/**
 * Suppresses lint's ValidFragment check; the annotation has no effect at run time.
 */
@SuppressLint("ValidFragment")
public final class ChannelSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    private Context context;
    private Dialog dialog;
    private View rootView;
    /**
     * No initializer, so the list is null until it is assigned.
     */
    private ArrayList<HashMap<String, String>> channels;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Method bodies are implemented in the native library.
    static {
        System.loadLibrary("mygtpl");
    }

    public static final native ArrayList v(ChannelSheet sheet);

    public static native void onCloseClick(ChannelSheet sheet, View view);

    private static final native void x(ChannelSheet sheet, View view);

    @Override
    public native void setupDialog(Dialog dialog, int style);

    @Override
    public native void onDestroyView();

    public native void u();

    public final class ChannelAdapter extends RecyclerView.Adapter {
        static {
            System.loadLibrary("mygtpl");
        }

        public ChannelAdapter() {
            super();
        }

        private final native HashMap a(int position);

        public native void b(ChannelViewHolder holder, int position);

        public native ChannelViewHolder c(ViewGroup parent, int viewType);

        @Override
        public native int getItemCount();

        @Override
        public native void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

        @Override
        public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        /**
         * Caches one channel row's icon and name views at creation, so rebinding a recycled row
         * needs no further lookups.
         */
        public final class ChannelViewHolder extends RecyclerView.ViewHolder {
            private final ImageView channelIcon;
            private final TextView channelName;

            static {
                System.loadLibrary("mygtpl");
            }

            public ChannelViewHolder(View root) {
                super(root);
                // The cast requires the channel_icon view to be a SquareImageView, and any other
                // view type makes this constructor throw ClassCastException; a missing id gives
                // null, which casts without error.
                channelIcon = (SquareImageView) root.findViewById(R.id.channel_icon);
                channelName = root.findViewById(R.id.channel_a);
                final TriangleLabelView hdSdBadge = root.findViewById(R.id.hd_sd);
            }

            public final native TextView a();

            public final native ImageView b();
        }
    }
}
