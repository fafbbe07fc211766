/*
 * Runs the main screen as an AppCompatActivity whose lifecycle callbacks, adapter, tasks and
 * static entry points are declared here but implemented in the mygtpl native library, loaded when
 * the class initializes. Kotlin holds the shared state: public toggle and adapter fields, the
 * account rows that ItemSelectedListener reads through getAccountItems, and a view cache keyed by
 * id. Three AsyncTask subclasses yield SoapObject or String values off the UI thread. The static
 * entry points take the activity explicitly, so listener and callback classes can call them.
 */
package com.garrinor.gtpl

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.garrinor.gtpl.model.DrawerItem
import com.garrinor.gtpl.network.ApiClient
import com.kaopiz.kprogresshud.KProgressHUD
import org.ksoap2.serialization.SoapObject

@SuppressLint("StaticFieldLeak")
class MainActivity : AppCompatActivity(), g.c.b {
    /**
     * lateinit, like dataLoader below: any read before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navigation: g.c.c
    @JvmField
    var drawerToggle: ActionBarDrawerToggle? = null
    private val activity: MainActivity = this
    @JvmField
    var menuAdapter: MenuAdapter? = null
    private lateinit var dataLoader: ApiClient
    private val fragmentManager: FragmentManager = supportFragmentManager
    private var selectedPosition: Int = 0
    /**
     * ItemSelectedListener reads these rows by spinner position through getAccountItems(), so their
     * order must match the adapter's. Each row needs "title", and "BB" users also need "ACCT_NO".
     */
    private var items: ArrayList<HashMap<String, String>> = ArrayList()

    // Cache of views looked up by id
    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    private external fun m(account: String?, clear: Boolean, notify: Boolean)

    external fun showScreenTitle(title: String?)

    external fun showFragment(fragment: Fragment?)

    override external fun a(isChecked: Boolean)

    external fun d(id: Int): View?

    external fun goBack(view: View?)

    external fun l(): MenuAdapter

    external fun n(): ActionBarDrawerToggle

    external fun o(): Int

    external fun x(adapter: MenuAdapter)

    external fun y(toggle: ActionBarDrawerToggle)

    external fun z(position: Int)

    override external fun onConfigurationChanged(newConfig: Configuration)

    /**
     * ItemSelectedListener starts a new instance for each non-BB selection with executeOnExecutor
     * on THREAD_POOL_EXECUTOR, so runs can overlap rather than queue on the serial default; an
     * AsyncTask instance can execute only once.
     */
    inner class ProgressTask : AsyncTask<Any, Any, Any>() {
        // Reading this before it is assigned throws, so any read must come after the write in the
        // task's callback order.
        private lateinit var progressHud: KProgressHUD

        override external fun onPreExecute()

        // Runs on a worker thread after onPreExecute; its return value goes to onPostExecute on
        // the UI thread, so view work belongs there.
        public override external fun doInBackground(vararg params: Any): Any?

        protected external fun a(vararg params: String): SoapObject?

        public override external fun onPostExecute(result: Any?)

        protected external fun b(result: SoapObject?)
    }

    /**
     * refresh is fixed for each instance; the lint suppression covers this inner task keeping the
     * activity reachable while it runs.
     */
    @SuppressLint("StaticFieldLeak")
    inner class AccountTask(private val refresh: Boolean) : AsyncTask<Any, Any, Any>() {
        public override external fun doInBackground(vararg params: Any): Any?

        protected external fun a(vararg params: String): SoapObject?

        public override external fun onPostExecute(result: Any?)

        protected external fun b(result: SoapObject?)
    }

    override external fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    override external fun onPostCreate(savedInstanceState: Bundle?)

    override external fun onCreate(savedInstanceState: Bundle?)

    override external fun onBackPressed()

    override external fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)

    override external fun onDestroy()

    override external fun onCreateOptionsMenu(menu: Menu): Boolean

    /**
     * Rows come from the given list of DrawerItem entries.
     */
    inner class MenuAdapter(private val menus: ArrayList<DrawerItem>) : BaseAdapter() {

        private val inflater: LayoutInflater = LayoutInflater.from(activity)

        external fun b()

        /**
         * BaseAdapter contract: getItem, getItemId and getView receive positions from 0 to
         * getCount() minus 1, and convertView is either a recycled row or null.
         */
        override external fun getCount(): Int

        override external fun getItem(position: Int): Any

        override external fun getItemId(position: Int): Long

        override external fun getView(position: Int, convertView: View?, parent: ViewGroup?): View

        external fun a(position: Int): DrawerItem

        /**
         * Looks up the three child views once per row; layout may be absent, but a row without
         * R.id.icon or R.id.title makes construction throw on the non-null assignment.
         */
        inner class ViewHolder(root: View) {
            private val layout: LinearLayout? = root.findViewById(R.id.main)
            private val icon: ImageView = root.findViewById(R.id.icon)
            private val title: TextView = root.findViewById(R.id.title)

            external fun a(): ImageView

            external fun b(): LinearLayout

            external fun c(): TextView
        }
    }

    inner class FetchTask : AsyncTask<Any, Any, Any>() {

        public override external fun doInBackground(vararg params: Any): Any?

        protected external fun a(vararg params: String): String

        protected external fun b(result: String?)

        public override external fun onPostExecute(result: Any?)
    }

    companion object {
        init {
            // Throws UnsatisfiedLinkError if the library can't be found; the other classes load
            // the same name, and a repeat load in the same class loader does nothing.
            System.loadLibrary("mygtpl")
        }

        // Static entry points implemented in the native library
        @JvmStatic
        external fun loadAccountCustomer(activity: MainActivity, account: String?, clear: Boolean, notify: Boolean)

        @JvmStatic
        external fun f(activity: MainActivity): MainActivity

        @JvmStatic
        external fun g(activity: MainActivity): FragmentManager

        @JvmStatic
        external fun i(activity: MainActivity): g.c.c

        /**
         * ItemSelectedListener indexes the returned list by spinner position; a position past its
         * end throws IndexOutOfBoundsException, which that listener catches and prints.
         */
        @JvmStatic
        external fun getAccountItems(activity: MainActivity): ArrayList<HashMap<String, String>>

        @JvmStatic
        external fun k(activity: MainActivity, items: ArrayList<HashMap<String, String>>)

        @JvmStatic
        external fun openDrawerItem(activity: MainActivity, position: Int, menu: DrawerItem)

        @JvmStatic
        external fun openProfileOrExit(activity: MainActivity, view: View?)

        @JvmStatic
        external fun refreshCurrentScreen(activity: MainActivity)

        /**
         * Takes the arguments of AdapterView.OnItemClickListener.onItemClick, with the activity
         * first.
         */
        @JvmStatic
        external fun onDrawerItemClick(activity: MainActivity, parent: AdapterView<*>?, view: View?, position: Int, id: Long)

        @JvmStatic
        private external fun t(activity: MainActivity, view: View?)

        @JvmStatic
        private external fun u(activity: MainActivity, parent: AdapterView<*>?, view: View?, position: Int, id: Long)

        @JvmStatic
        private external fun v(activity: MainActivity)

        @JvmStatic
        private external fun w(activity: MainActivity, position: Int, menu: DrawerItem)
    }
}
