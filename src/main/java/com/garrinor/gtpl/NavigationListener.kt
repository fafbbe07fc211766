/*
 * Implements a bottomify library callback interface natively; each instance keeps the MainActivity
 * it was built with.
 */
package com.garrinor.gtpl

import com.volcaniccoder.bottomify.BottomifyNavigationView

class NavigationListener internal constructor(private val activity: MainActivity) : com.volcaniccoder.bottomify.b {

    external override fun a(item: BottomifyNavigationView.a)

    companion object {
        init {
            System.loadLibrary("mygtpl")
        }
    }
}
