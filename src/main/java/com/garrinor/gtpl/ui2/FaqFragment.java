/*
 * Shows FAQ entries in an animated expandable list, and nearly all behaviour is native: view
 * creation, teardown and most click handling. The one Java handler toggles a group by looking up
 * R.id.faq_list under rootView each time, so rootView must already hold that view tree. The nested
 * adapter keeps the group and child lists it is given and inflates rows with the fragment's
 * context. Each of its two holder classes looks up one TextView when a row view is created.
 */
package com.garrinor.gtpl.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garrinor.gtpl.R;
import com.garrinor.gtpl.model.FAQ;
import com.garrinor.gtpl.ui.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FaqFragment extends Fragment {
    private Context context;
    private View rootView;
    /**
     * LinkedHashMap keeps keys in insertion order, and each fragment instance starts with its own
     * empty map.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Native method bodies come from this library.
    static {
        // Runs once, when the class is first initialized, so the natives are bound before any
        // instance can call them. If the library cannot be found, System.loadLibrary throws
        // UnsatisfiedLinkError and the class fails to initialize.
        System.loadLibrary("mygtpl");
    }

    public static final native View e(FaqFragment fragment);

    public static native void onContactClick(FaqFragment fragment, View root);

    public static native boolean onQuestionClick(FaqFragment fragment, ExpandableListView parent, View view, int groupPosition, long id);

    private final native void h();

    // Collapses an expanded FAQ group, otherwise expands it, both animated.
    private static final boolean onGroupClick(FaqFragment fragment, ExpandableListView parent, View view, int groupPosition, long id) {
        // Example: tapping group 2 while it is open collapses it, and tapping it again finds it
        // closed and expands it. Each call fails with an exception if rootView is null or
        // R.id.faq_list is not an AnimatedExpandableListView.
        if (((AnimatedExpandableListView) fragment.rootView.findViewById(R.id.faq_list)).isGroupExpanded(groupPosition)) {
            ((AnimatedExpandableListView) fragment.rootView.findViewById(R.id.faq_list)).collapseGroupWithAnimation(groupPosition);
        } else {
            if (!((AnimatedExpandableListView) fragment.rootView.findViewById(R.id.faq_list)).isGroupExpanded(groupPosition)) {
                ((AnimatedExpandableListView) fragment.rootView.findViewById(R.id.faq_list)).expandGroupWithAnimation(groupPosition);
            }
        }
        // Returning true tells ExpandableListView the click is consumed, so its own default toggle
        // does not run on top of the animated one.
        return true;
    }

    private static final native void j(FaqFragment fragment, View root);

    public native void d();

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public native void onDestroyView();

    public final class FaqExpandableAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
        private final ArrayList<HashMap<String, ArrayList<FAQ>>> childList;
        private final ArrayList<FAQ> groupList;
        private final LayoutInflater inflater;

        static {
            System.loadLibrary("mygtpl");
        }

        /**
         * Both lists are stored by reference, so later changes the caller makes to them are seen
         * by the adapter.
         */
        public FaqExpandableAdapter(ArrayList<HashMap<String, ArrayList<FAQ>>> childList, ArrayList<FAQ> groupList) {
            this.childList = childList;
            this.groupList = groupList;
            // getContext() is null while the fragment is detached, and LayoutInflater.from then
            // fails, so the adapter must be built while the fragment is attached.
            inflater = LayoutInflater.from(FaqFragment.this.getContext());
        }

        @Override
        public native Object getChild(int groupPosition, int childPosition);

        @Override
        public native long getChildId(int groupPosition, int childPosition);

        @Override
        public native Object getGroup(int groupPosition);

        @Override
        public native int getGroupCount();

        @Override
        public native long getGroupId(int groupPosition);

        @Override
        public native View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent);

        @Override
        public native boolean hasStableIds();

        @Override
        public native View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        @Override
        public native boolean isChildSelectable(int groupPosition, int childPosition);

        @Override
        public native int getRealChildrenCount(int groupPosition);

        public native FAQ p(int groupPosition, int childPosition);

        public native FAQ q(int groupPosition);

        public final class GroupViewHolder {
            private TextView headerView;

            static {
                System.loadLibrary("mygtpl");
            }

            public GroupViewHolder(View root) {
                // Looked up once per created row view; findViewById returns null if the layout has
                // no R.id.headerText.
                headerView = root.findViewById(R.id.headerText);
            }

            public final native TextView a();
        }

        public final class ChildViewHolder {
            private TextView childView;

            static {
                System.loadLibrary("mygtpl");
            }

            public ChildViewHolder(View root) {
                childView = root.findViewById(R.id.childText);
            }

            public final native TextView a();
        }
    }
}
