/*
 * Handles spinner selection for a ComplaintFragment, with both callbacks implemented natively in
 * mygtpl, which the companion loads on class initialization.
 */
package com.garrinor.gtpl.ui2

import android.view.View
import android.widget.AdapterView

class SpinnerNothingSelectedListener(
    private val fragment: ComplaintFragment
) : AdapterView.OnItemSelectedListener {

    companion object {
        init {
            System.loadLibrary("mygtpl")
        }
    }

    external override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long)

    external override fun onNothingSelected(parent: AdapterView<*>?)
}
