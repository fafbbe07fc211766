/*
 * Hosts the complaint form, whose view creation, view teardown and background task bodies are
 * native methods from the mygtpl library. The companion loads that library when the class is
 * initialized, before any native method can run. Plain string fields hold the current selection,
 * and SubCategorySelectListener reads and writes them through the fragment along with rootView and
 * cont. Five inner AsyncTask subclasses each pair native request and onResult methods with native
 * lifecycle callbacks, and each keeps its own KProgressHUD field.
 */
package com.garrinor.gtpl.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.pedant.SweetAlert.SweetAlertDialog
import com.garrinor.gtpl.network.ApiClient
import com.kaopiz.kprogresshud.KProgressHUD

/**
 * The inner AsyncTask classes hold an implicit reference to this fragment, and this annotation
 * silences the lint check that reports it.
 */
@SuppressLint("StaticFieldLeak")
class ComplaintFragment : Fragment() {

    /**
     * Both are lateinit, so reading either before assignment throws
     * UninitializedPropertyAccessException, and SubCategorySelectListener reads both.
     */
    internal lateinit var cont: Context
    internal lateinit var rootView: View
    private var model: ApiClient? = null

    companion object {
        init {
            // Runs once, when the class initializes, so the native methods here and in the inner
            // tasks can link before any instance exists.
            System.loadLibrary("mygtpl")
        }

        @JvmStatic
        external fun onSuccessOkClick(
            context: ComplaintFragment,
            pDialog: SweetAlertDialog
        )

        @JvmStatic
        private external fun x(
            context: ComplaintFragment,
            view: View
        )

        @JvmStatic
        private external fun z(
            context: ComplaintFragment,
            pDialog: SweetAlertDialog
        )

        @JvmStatic
        external fun onButtonClick(
            context: ComplaintFragment,
            view: View
        )
    }
    
    /**
     * Each starts as the empty string. On every pick, SubCategorySelectListener overwrites
     * subCategoryCode and subCategoryType, clears complaintType, complaintCode and remarks, and
     * compares categoryType with TECHNICAL_COMPLAINT.
     */
    internal var categoryName: String = String()
    internal var categoryType: String = String()
    internal var subCategoryCode: String = String()
    internal var subCategoryType: String = String()
    internal var complaintType: String = String()
    internal var remarks: String = String()
    internal var complaintCode: String = String()
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    private external fun y( 
        text: String
    )

    external override fun onCreateView( inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View?

    inner class ProgressAlertTask(
        private val showDialog: Boolean = false
    ) : AsyncTask<Any, Any, Any>() {

        private var progressDialog: KProgressHUD? = null

        // AsyncTask runs onPreExecute on the main thread, then doInBackground on a worker thread,
        // then onPostExecute on the main thread with its result.
        external override fun doInBackground(vararg params: Any): Any

        external override fun onPreExecute()

        external override fun onPostExecute(result: Any)

        external fun b(
            pDialog: SweetAlertDialog
        )

        private external fun d(
            pDialog: SweetAlertDialog
        )

        protected external fun request(
            vararg params: String
        ): String

        protected external fun onResult(
            result: String
        )
    }

    inner class SubmitComplaintTask : AsyncTask<Any, Any, Any>() {

        private var progressDialog: KProgressHUD? = null
        private var message: String = String()

        external override fun doInBackground(vararg params: Any): Any

        external override fun onPreExecute()

        external override fun onPostExecute(result: Any)

        protected external fun onResult(
            result: String
        )

        protected external fun request(
            vararg params: String
        ): String
    }

    external override fun onDestroyView()

    external fun d()

    /**
     * Started on THREAD_POOL_EXECUTOR with no arguments, so it runs alongside LoadTypesTask
     * instead of queuing behind it.
     */
    inner class LoadComplaintsTask : AsyncTask<Any, Any, Any>() {

        private var progressDialog: KProgressHUD? = null
        private var cancelled: Boolean = false
        private val items: java.util.ArrayList<HashMap<String, String>> = java.util.ArrayList()

        external override fun doInBackground(vararg params: Any): Any

        external override fun onPreExecute()

        external override fun onPostExecute(result: Any)

        protected external fun onResult(
            result: String
        )

        protected external fun request(
            vararg params: String
        ): String
    }

    inner class LoadTypesTask : AsyncTask<Any, Any, Any>() {

        private var progressDialog: KProgressHUD? = null
        private var cancelled: Boolean = false

        external override fun doInBackground(vararg params: Any): Any

        external override fun onPreExecute()

        external override fun onPostExecute(result: Any)

        protected external fun onResult(
            result: String
        )

        protected external fun request(
            vararg params: String
        ): String
    }

    inner class LoadSubcategoriesTask : AsyncTask<Any, Any, Any>() {

        private var progressDialog: KProgressHUD? = null
        private var cancelled: Boolean = false
        private val items: java.util.ArrayList<HashMap<String, String>> = java.util.ArrayList()

        external override fun doInBackground(vararg params: Any): Any

        external override fun onPreExecute()

        external override fun onPostExecute(result: Any)

        protected external fun onResult(
            result: String
        )

        protected external fun request(
            vararg params: String
        ): String
    }
}
