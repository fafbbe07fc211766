/*
 * Builds an ActionBarDrawerToggle by casting its views; a drawer that isn't a DrawerLayout, or a
 * null or non-Toolbar toolbar, throws at construction.
 */
package com.garrinor.gtpl

import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout

class DrawerToggle internal constructor(activity: MainActivity, drawerView: View?, toolbarView: View?) :
    ActionBarDrawerToggle(activity, drawerView as DrawerLayout?, toolbarView as Toolbar, R.string.app_name, R.string.app_name)
