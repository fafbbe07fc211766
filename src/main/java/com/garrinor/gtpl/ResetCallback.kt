/*
 * A no-argument function object, arity 0, with a native invoke bound to its MainActivity.
 */
package com.garrinor.gtpl

import kotlin.jvm.internal.Lambda

internal class ResetCallback(private val activity: MainActivity) : Lambda<Unit>(0), () -> Unit {

    external override fun invoke()

    external fun c()

    companion object {
        init {
            System.loadLibrary("mygtpl")
        }
    }
}
