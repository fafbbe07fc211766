/*
 * Keeps a clear flag, an activity and a notify flag for a native invoke that takes a list of
 * Customer; the Lambda arity of 1 matches that parameter.
 */
package com.garrinor.gtpl

import com.garrinor.gtpl.model.Customer
import kotlin.jvm.internal.Lambda

internal class MenuListCallback(
    private val clear: Boolean,
    private val activity: MainActivity,
    private val notify: Boolean
) : Lambda<Unit>(1), (ArrayList<Customer>) -> Unit {

    external fun c(menus: ArrayList<*>?)

    external override fun invoke(menus: ArrayList<Customer>)

    companion object {
        init {
            System.loadLibrary("mygtpl")
        }
    }
}
