/*
 * Shows a list of components fetched from the server, with a search action in the options menu
 * that fetches the list again. onCreateView binds the list and empty-text views, reads the
 * selected app view id from the activity intent, creates the preferences and calls loadList, so
 * preferences exist before any fetch. loadList queues a ComponentListRequest under the tag
 * "view_list" and keeps it in request so onStop can cancel it. updateList reads items, which must
 * be filled before it is called, and switches between the list and the empty text.
 */
package app.myapp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.ScreenComponent
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import app.product.ui.CtaHelper
import app.runtime.DriverFindFragment
import app.session.AppPrefs
import app.ui.adapter.ComponentAdapter
import app.util2.AppUtils
import app.binding.MethodInvoker
import com.welvevex.buataplikasiandroid.R
import com.welvevex.buataplikasiandroid.helper.AppController
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontTextView
import java.net.URLEncoder
import androidx.viewbinding.ViewBindings

class MyAppMenuFragment : Fragment() {
    /**
     * Holds the root, list and empty-text views; null once the view is destroyed.
     */
    var binding: MethodInvoker? = null
    /**
     * Set in onCreateView; calling loadList earlier throws because it and the request headers read
     * it.
     */
    lateinit var prefManager: AppPrefs
    var appViewId: String? = null
    @JvmField var items: ArrayList<ScreenComponent>? = null
    /**
     * Sent URL-encoded as the search parameter.
     */
    @JvmField var searchQuery = ""
    /**
     * Last queued request, kept only so onStop can cancel it.
     */
    var request: StringRequest? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Without this the options menu callback is never invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.product, menu)
        menu.findItem(R.id.search)
                .setOnActionExpandListener(SearchExpandListener())
        val searchView = menu.findItem(R.id.search).actionView as SearchView
        searchView.queryHint = getString(R.string.my_app_menu_search_hint)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Only clearing the field reloads; typing alone does not, so clearing restores the
                // list without a filter.
                if (newText == "") {
                    searchQuery = ""
                    loadList()
                }
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                searchQuery = query
                loadList()
                return true
            }
        })
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_my_app_menu, container, false)
        // Tracks which view was missing, for the exception message below.
        var i: Int = R.id.list_menu
        val v: View? = ViewBindings.findChildViewById(view, R.id.list_menu)
        if (v != null) {
            val v1: View? = ViewBindings.findChildViewById(view, R.id.no_list_menu)
            if (v1 != null) {
                binding = MethodInvoker(view as FrameLayout, v as RecyclerView, v1 as CustomFontTextView)
                appViewId = requireActivity().intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id")
                prefManager = AppPrefs(context)
                (binding!!.methodName as RecyclerView).layoutManager = LinearLayoutManager(context)
                loadList()
                return binding!!.returnType as FrameLayout
            }
            // The list was found, so the missing view is the empty-text view.
            i = R.id.no_list_menu
        }
        val resourceName = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Any updateList call after this throws on binding!!.
        binding = null
        super.onDestroyView()
    }

    override fun onStop() {
        // A cancelled Volley request does not deliver its response, so no listener runs after
        // stop.
        if (request != null) request!!.cancel()
        super.onStop()
    }

    fun loadList() {
        // Checks network first, then login; each failure only shows a toast and queues nothing.
        if (AppUtils.isNetworkConnected(activity)) {
            if (prefManager.isLoggedIn) {
                // The pattern has seven %s placeholders, matching the seven array elements and the
                // count 7.
                request = ComponentListRequest(this,
                        CtaHelper.formatLog(arrayOf("https://app.example/api/v2/owner/mycomponent",
                                "app_vuid", appViewId,
                                "search", URLEncoder.encode(searchQuery, "UTF-8"),
                                "category", 1),
                                7, "%s?%s=%s&%s=%s&%s=%s",
                                "format(format, *args)"),
                        DriverFindFragment("view_list", this) as Response.Listener<String>,
                        ToastErrorListener(
                                "view_list",
                                this))

                // Queued under the same tag that the response and error listeners are given.
                AppController.getInstance().addRequest(request!!,
                        "view_list")
            } else {
                Toast.makeText(context, R.string.not_login_error, Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(context, R.string.no_connection_error, Toast.LENGTH_SHORT).show()

        }
    }

    fun updateList() {
        // An empty list hides the RecyclerView and shows the empty text instead.
        if (items!!.size > 0) {
            (binding!!.methodName as RecyclerView).visibility = View.VISIBLE
            (binding!!.parameterTypes as CustomFontTextView).visibility = View.GONE
        } else {
            (binding!!.methodName as RecyclerView).visibility = View.GONE
            (binding!!.parameterTypes as CustomFontTextView).visibility = View.VISIBLE
        }
        (binding!!.methodName as RecyclerView).adapter = ComponentAdapter(
                items!!,
                context as Context
        )
    }

    /**
     * Returning true from both callbacks lets the search action expand and collapse.
     */
    class SearchExpandListener : MenuItem.OnActionExpandListener {
        override fun onMenuItemActionCollapse(item: MenuItem) = true
        override fun onMenuItemActionExpand(item: MenuItem) = true
    }

    companion object {
        @JvmField
        val tag: String = MyAppMenuFragment::class.java.simpleName
    }
}
