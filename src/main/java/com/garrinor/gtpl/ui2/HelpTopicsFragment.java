/*
 * Shows help topics in an AnimatedExpandableListView with id faq_list inside rootView.
 * FaqExpandableAdapter serves groups from groupList and children from childList and holds a
 * LayoutInflater from the fragment's context, while GroupViewHolder and ChildViewHolder each hold
 * one row's text view. FaqLoadTask is an inner AsyncTask whose request method returns a String and
 * whose onResult takes one. toggleGroup is the only non-constructor method with a Java body; every
 * other method is native, resolved in mygtpl, which the fragment and each nested class load in
 * their own static blocks.
 */
package com.garrinor.gtpl.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garrinor.gtpl.R;
import com.garrinor.gtpl.model.HelpTopic;
import com.garrinor.gtpl.ui.AnimatedExpandableListView;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HelpTopicsFragment extends Fragment {

    private View rootView;

    private Context context;

    /**
     * Created empty in the constructor, one map per fragment, keeping insertion order.
     */
    public Map<Integer, View> viewCache;

    static {
        System.loadLibrary("mygtpl");
    }

    public HelpTopicsFragment() {
        super();
        this.viewCache = new LinkedHashMap<>();
    }

    public static final native Context e(HelpTopicsFragment fragment);

    public static final native View f(HelpTopicsFragment fragment);

    public static native void onContactClick(HelpTopicsFragment fragment, View view);

    /**
     * Takes the same arguments as toggleGroup, with the fragment first.
     */
    public static native boolean onTopicClick(HelpTopicsFragment fragment, ExpandableListView listView, View view, int groupPosition, long id);

    private final native void i();

    // Collapses an open group and expands a closed one; the click is always consumed.
    private static final boolean toggleGroup(HelpTopicsFragment fragment, ExpandableListView listView, View view, int groupPosition, long id) {
        // rootView must be set and hold an AnimatedExpandableListView with id faq_list. Otherwise
        // this throws NullPointerException or ClassCastException.
        // The list is looked up by id on each branch rather than cached, so it always reflects the
        // current view tree.
        if (((AnimatedExpandableListView) fragment.rootView.findViewById(R.id.faq_list)).isGroupExpanded(groupPosition)) {
            ((AnimatedExpandableListView) fragment.rootView.findViewById(R.id.faq_list)).collapseGroupWithAnimation(groupPosition);
        } else {
            if (!((AnimatedExpandableListView) fragment.rootView.findViewById(R.id.faq_list)).isGroupExpanded(groupPosition)) {
                ((AnimatedExpandableListView) fragment.rootView.findViewById(R.id.faq_list)).expandGroupWithAnimation(groupPosition);
            }
        }
        // Returning true tells the ExpandableListView the click is handled, so its own unanimated
        // expand or collapse does not also run.
        return true;
    }

    private static final native void k(HelpTopicsFragment fragment, View view);


    public native void d();


    @Override
    public native View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState);


    @Override
    public native void onDestroyView();


    public final class FaqExpandableAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

        /**
         * Kept by reference, as is groupList; each element maps String keys to lists of HelpTopic.
         */
        private final ArrayList<HashMap<String, ArrayList<HelpTopic>>> childList;

        private final ArrayList<HelpTopic> groupList;

        private final LayoutInflater inflater;

        static {
            System.loadLibrary("mygtpl");
        }

        public FaqExpandableAdapter(ArrayList<HashMap<String, ArrayList<HelpTopic>>> childList,
                ArrayList<HelpTopic> groupList) {
            super();
            this.childList = childList;
            this.groupList = groupList;
            // The adapter must be built while the fragment is attached, because getContext() is
            // null otherwise and the inflater needs a context.
            inflater = LayoutInflater.from(HelpTopicsFragment.this.getContext());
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


        /**
         * Stable ids mean getGroupId and getChildId keep returning the same id for the same item
         * across data changes.
         */
        @Override
        public native boolean hasStableIds();


        @Override
        public native View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);


        @Override
        public native boolean isChildSelectable(int groupPosition, int childPosition);


        @Override
        public native int getRealChildrenCount(int groupPosition);


        public native HelpTopic p(int groupPosition, int childPosition);


        public native HelpTopic q(int groupPosition);


        /**
         * Caches a group row's R.id.headerText view so it is looked up once, when the holder is
         * built.
         */
        public final class GroupViewHolder {

            private TextView headerText;

            static {
                System.loadLibrary("mygtpl");
            }

            public GroupViewHolder(View root) {
                // findViewById returns null when the row layout has no such id, leaving headerText
                // null.
                headerText = root.findViewById(R.id.headerText);
            }


            public final native TextView a();
        }


        /**
         * Same caching for child rows, using R.id.childText.
         */
        public final class ChildViewHolder {

            private TextView childText;

            static {
                System.loadLibrary("mygtpl");
            }

            public ChildViewHolder(View root) {
                childText = root.findViewById(R.id.childText);
            }


            public final native TextView a();
        }

    }

    /**
     * AsyncTask order: onPreExecute on the main thread, doInBackground on a worker thread, then
     * onPostExecute on the main thread with doInBackground's return value.
     */
    @SuppressLint("StaticFieldLeak")
    public final class FaqLoadTask extends AsyncTask {

        private KProgressHUD progressHud;

        /**
         * succeeded and failed both start false, the Java default for boolean fields.
         */
        private boolean succeeded;

        private boolean failed;

        static {
            System.loadLibrary("mygtpl");
        }

        public FaqLoadTask() {
            super();
        }


        protected native String request(String... params);


        protected native void onResult(String result);


        /**
         * Raw AsyncTask, so arguments come in as Object[] and the result goes out as Object.
         */
        @Override
        public native Object doInBackground(Object[] params);


        @Override
        public native void onPostExecute(Object result);


        @Override
        protected native void onPreExecute();
    }
}
