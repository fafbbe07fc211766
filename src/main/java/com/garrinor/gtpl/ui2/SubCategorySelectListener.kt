/*
 * Handles a subcategory pick by storing the chosen item's code and type_code in the fragment and
 * clearing its complaint type, code and remarks. A real entry then toggles save_tkt and starts
 * LoadTypesTask and LoadComplaintsTask. The placeholder code "-1" instead swaps in a one-entry
 * placeholder adapter. The fragment must already have rootView and cont set.
 */
package com.garrinor.gtpl.ui2

import android.os.AsyncTask
import android.view.View
import android.widget.AdapterView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import com.garrinor.gtpl.R
import com.garrinor.gtpl.adapter.MapSpinnerAdapter
import java.util.ArrayList
import java.util.HashMap

class SubCategorySelectListener(
    private val fragment: ComplaintFragment
) : AdapterView.OnItemSelectedListener {

    companion object {
        init {
            System.loadLibrary("mygtpl")
        }
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Items must be HashMaps or the cast throws ClassCastException. A missing "code" key
        // yields null, which toString turns into "null"; since that is not "-1", it takes the
        // loading branch.
        fragment.subCategoryCode = (parent.adapter.getItem(position) as HashMap<*, *>)["code"].toString()

        // The placeholder built below has no "type_code", so selecting it sets subCategoryType to
        // "null".
        fragment.subCategoryType = (parent.adapter.getItem(position) as HashMap<*, *>)["type_code"].toString()
        fragment.complaintType = ""
        fragment.complaintCode = ""
        fragment.remarks = ""

        if (fragment.subCategoryCode != "-1") {
            // Only this category type depends on scrollLayout, and every other type always shows
            // save_tkt.
            if (fragment.categoryType == "TECHNICAL_COMPLAINT") {
                // The save button stays hidden while the scroll layout is shown
                val layout: RelativeLayout = fragment.rootView.findViewById(R.id.scrollLayout)

                if (layout.visibility == View.VISIBLE) {
                    fragment.rootView.findViewById<TextView>(R.id.save_tkt).visibility = View.GONE
                } else {
                    fragment.rootView.findViewById<TextView>(R.id.save_tkt).visibility = View.VISIBLE
                }
            } else {
                fragment.rootView.findViewById<TextView>(R.id.save_tkt).visibility = View.VISIBLE
            }

            // Each real pick starts a fresh pair of tasks, both on the thread pool, so they run in
            // parallel.
            fragment.LoadTypesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, *emptyArray<String>())
            fragment.LoadComplaintsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, *emptyArray<String>())
        } else {
            fragment.complaintType = ""
            fragment.complaintCode = ""

            // Nothing chosen: reset the subcategory spinner to its placeholder entry
            val items: ArrayList<HashMap<String, String>> = arrayListOf()
            // The placeholder uses code "-1", so the new adapter, selecting it, leads back to this
            // branch: a spinner that holds the placeholder alone keeps its adapter.
            items.add(hashMapOf("name" to "Select Subcategory", "code" to "-1"))

            if (parent.count > 1) fragment.rootView.findViewById<AppCompatSpinner>(R.id.spn_sub_cat).adapter = MapSpinnerAdapter(fragment.cont, items, "name", R.layout.spn_item_dark)
        }
    }

    external override fun onNothingSelected(parent: AdapterView<*>?)
}
