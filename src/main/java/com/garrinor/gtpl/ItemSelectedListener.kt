package com.garrinor.gtpl

import android.os.AsyncTask
import android.view.View
import android.widget.AdapterView
import com.garrinor.gtpl.utils.AppConfig

class ItemSelectedListener internal constructor(private val activity: MainActivity) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        try {
            // "BB" users store the account number and title, then reload through loadAccountCustomer with
            // clear false and notify true. Others use the title as the account number.
            if (AppConfig.getUserType() == "BB") {
                // A missing key yields the string "null", because toString() is called on a null
                // value.
                AppConfig.setAccountNo(MainActivity.getAccountItems(activity)[position]["ACCT_NO"].toString())
                AppConfig.setAccountTitle(MainActivity.getAccountItems(activity)[position]["title"].toString())
                MainActivity.loadAccountCustomer(activity, AppConfig.getAccountNo(), false, true)
            } else {
                AppConfig.setAccountNo(MainActivity.getAccountItems(activity)[position]["title"].toString())
                // Spread keeps the argument array typed as String[]
                activity.ProgressTask()
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, *arrayOf(AppConfig.getAccountNo()))
            }
        } catch (e: Exception) {
            // Any failure, such as a position past the list's end, is only printed, and fields
            // already set stay set.
            e.printStackTrace()
        }
    }

    external override fun onNothingSelected(parent: AdapterView<*>?)

    companion object {
        init {
            System.loadLibrary("mygtpl")
        }
    }
}
