/*
 * Shows a searchable, paged list of products for one app view, filtered by a component identifier.
 * onCreateView binds the required views, reads the app view id and app id from the host activity's
 * intent, creates prefManager, resets to page 1 and starts loadMenuList. A search submit clears
 * products, resets the page and starts loadViewList. Each load keeps its Volley request in
 * currentRequest, which onStop cancels, and passes this fragment to its listeners.
 * updateProductList and updateLoadMoreButton redraw the screen from the shared fields products,
 * searchQuery, currentPage, lastPage and pageSize, and need binding, which exists only between
 * onCreateView and onDestroyView.
 */
package app.myapp

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductFragmentBinding
import androidx.viewbinding.ViewBindings as ViewFinder
import app.myapp.MenuListResponseListener
import app.model.ScreenComponent
import app.model.ShopItem
import app.result.ProductResultCallback
import app.session.AppPrefs
import app.task.ViewListResultCallback
import app.ui.adapter.MyAppProductAdapter
import app.util2.AppUtils
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.welvevex.buataplikasiandroid.R
import com.welvevex.buataplikasiandroid.helper.AppController
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontButton
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontTextView
import invoice.ProductOrMembershipListener
import java.util.Locale

class MyAppProductFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; any binding!! access outside that window
     * throws.
     */
    var binding: ProductFragmentBinding? = null

    var appViewId: String? = null
    var appId: String? = null
    var componentVuid = ""
    var categoryName = ""
    var categoryIcon = ""
    var searchQuery = ""

    /**
     * Initialised in onCreateView, not onCreate. loadMenuList, loadViewList and both request
     * classes' getHeaders read it, so none of them may run before the view has been created.
     */
    lateinit var prefManager: AppPrefs
    var productAdapter: MyAppProductAdapter? = null
    var products: ArrayList<ShopItem>? = null
    var categories: ArrayList<ScreenComponent>? = null
    var currentRequest: StringRequest? = null

    /**
     * currentPage is the page number loadViewList sends. updateLoadMoreButton compares it with
     * lastPage and compares the list size with pageSize.
     */
    var currentPage = 0
    var lastPage = 0
    var pageSize = 0

    /**
     * These are registered in property initializers, which run while the fragment is constructed,
     * so the launchers exist before the fragment is created, as registration requires.
     */
    val viewListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ViewListResultCallback(this))
    val productLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProductResultCallback(this, 2))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, the options menu callback below is not invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.product, menu)
        val searchHandler: MenuItem.OnActionExpandListener = SearchExpandListener()

        menu.findItem(R.id.search).setOnActionExpandListener(searchHandler)
        // The search item's action view must be an appcompat SearchView; any other type makes this
        // cast throw.
        val searchView = menu.findItem(R.id.search).actionView as SearchView
        searchView.queryHint = getString(R.string.my_app_product_search_hint)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Clearing the text box acts like submitting an empty query, so the unfiltered
                // list is fetched again without pressing search.
                if (newText == "") {
                    onQueryTextSubmit("")
                }

                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // The query is stored first because loadViewList reads searchQuery when it builds
                // the URL, and updateProductList reads it to choose between the category selector
                // and the label.
                searchQuery = query

                // Old results are dropped and the page is reset to 1, so the new query's results
                // start from its first page.
                if (products != null) {
                    products!!.clear()
                }
                currentPage = 1

                loadViewList()
                return true
            }
        })
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_my_app_product, container, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.add_product_button
        // Each step sets missingId before looking up the next view, so when any lookup returns
        // null the nesting falls through to the throw with that view's id. For example, if
        // arrow_menu is absent, missingId is R.id.arrow_menu and its resource name appears in the
        // message.
        val addProductButton = ViewFinder.findChildViewById(view, R.id.add_product_button) as CustomFontButton?
        if (addProductButton != null) {
            missingId = R.id.arrow_menu
            val arrowMenu = ViewFinder.findChildViewById(view, R.id.arrow_menu) as ImageView?
            if (arrowMenu != null) {
                missingId = R.id.category_menu_label
                val categoryMenuLabel = ViewFinder.findChildViewById(view, R.id.category_menu_label) as CustomFontTextView?
                if (categoryMenuLabel != null) {
                    missingId = R.id.category_menu_layout
                    val categoryMenuLayout = ViewFinder.findChildViewById(view, R.id.category_menu_layout) as LinearLayout?
                    if (categoryMenuLayout != null) {
                        missingId = R.id.icon_menu
                        val iconMenu = ViewFinder.findChildViewById(view, R.id.icon_menu) as ImageView?
                        if (iconMenu != null) {
                            missingId = R.id.list_product
                            val listProduct = ViewFinder.findChildViewById(view, R.id.list_product) as RecyclerView?
                            if (listProduct != null) {
                                missingId = R.id.menu_layout
                                val menuLayout = ViewFinder.findChildViewById(view, R.id.menu_layout) as RelativeLayout?
                                if (menuLayout != null) {
                                    missingId = R.id.name_menu
                                    val nameMenu = ViewFinder.findChildViewById(view, R.id.name_menu) as CustomFontTextView?
                                    if (nameMenu != null) {
                                        missingId = R.id.no_list_product
                                        val noListProduct = ViewFinder.findChildViewById(view, R.id.no_list_product) as CustomFontTextView?
                                        if (noListProduct != null) {
                                            missingId = R.id.reload_button
                                            val reloadButton = ViewFinder.findChildViewById(view, R.id.reload_button) as CustomFontButton?
                                            if (reloadButton != null) {
                                                missingId = R.id.reload_loading
                                                val reloadLoading = ViewFinder.findChildViewById(view, R.id.reload_loading) as RelativeLayout?
                                                if (reloadLoading != null) {
                                                    binding = ProductFragmentBinding(view as RelativeLayout, addProductButton, arrowMenu,
                                                            categoryMenuLabel, categoryMenuLayout, iconMenu, listProduct, menuLayout,
                                                            nameMenu, noListProduct, reloadButton, reloadLoading)

                                                    // Both ids come from the host activity's intent
                                                    // extras and stay null if an extra is absent.
                                                    val intent = requireActivity().intent
                                                    appViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id")
                                                    appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id")
                                                    prefManager = AppPrefs(context)
                                                    // Starts from page 1 with an empty list, so the
                                                    // products!! accesses in updateProductList and
                                                    // updateLoadMoreButton do not throw.
                                                    currentPage = 1
                                                    products = ArrayList()
                                                    // categoryName and categoryIcon start empty, so a
                                                    // fresh view shows the all-products icon and label.
                                                    if (categoryIcon == "") {
                                                        binding!!.icon_menu.setBackgroundResource(android.R.color.transparent)
                                                        binding!!.icon_menu.setImageResource(R.drawable.ic_all_product)
                                                    }
                                                    if (categoryName == "") {
                                                        binding!!.name_menu.text = getString(R.string.my_app_product_all_label)
                                                    }

                                                    binding!!.reload_button.setOnClickListener(ClickActionListener(this, 0))
                                                    binding!!.menu_layout.setOnClickListener(OpenAppMenuClickListener(this))
                                                    binding!!.list_product.layoutManager = LinearLayoutManager(context)

                                                    // The product list itself is not requested here; in
                                                    // this fragment's code, loadViewList is started from
                                                    // the search listener.
                                                    loadMenuList()

                                                    return binding!!.root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Dropping the binding lets the destroyed views be released; any later callback that
        // reaches binding!! throws.
        binding = null

        super.onDestroyView()
    }

    override fun onStop() {
        // Volley does not deliver a response to the listeners of a cancelled request, so nothing
        // arrives for it after the stop. Only the request held in currentRequest, the latest one
        // started, is cancelled.
        if (currentRequest != null) currentRequest!!.cancel()

        super.onStop()
    }

    fun loadMenuList() {
        // The network is checked first and the login second. Either failure shows a short toast,
        // sends nothing and leaves currentRequest unchanged.
        if (AppUtils.isNetworkConnected(activity)) {
            if (prefManager.isLoggedIn()) {
                // The category value is the fixed number 1, and appViewId is written as is; a null
                // appViewId is formatted as the text null.
                val url = String.format("%s?%s=%s&%s=%s",
                        "https://service.example/api/v2/owner/mycomponent",
                        "app_vuid",
                        appViewId,
                        "category",
                        1)
                // The response and error listeners share the tag view_list_menu, which is also the
                // queue tag passed to addRequest.
                val response: Response.Listener<String> = MenuListResponseListener(
                        "view_list_menu", this)
                val errorListener: Response.ErrorListener = TagErrorListener("view_list_menu", this)
                currentRequest = MenuListRequest(this, url, response, errorListener)
                AppController.getInstance()!!.addRequest(currentRequest, "view_list_menu")
            } else {
                Toast.makeText(context, R.string.not_login_error, Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(context, R.string.no_connection_error, Toast.LENGTH_SHORT).show()
        }
    }

    fun loadViewList() {
        if (AppUtils.isNetworkConnected(activity)) {
            if (prefManager.isLoggedIn()) {
                // The reload button is swapped for the loading indicator until
                // updateLoadMoreButton hides the indicator again.
                binding!!.reload_button.visibility = View.INVISIBLE
                binding!!.reload_loading.visibility = View.VISIBLE
                // For appViewId abc, page 2, query red shoes and an empty componentVuid, the query
                // string is app_vuid=abc&page=2&search=red%20shoes&component_vuid=; only the
                // search text is URL-encoded.
                val url = String.format("%s?%s=%s&%s=%s&%s=%s&%s=%s",
                        "https://service.example/api/v2/owner/mylist",
                        "app_vuid",
                        appViewId,
                        "page",
                        currentPage, "search",
                        Uri.encode(searchQuery),
                        "component_vuid",
                        componentVuid)
                val response: Response.Listener<String> = PageListResponseListener(
                        "view_list", this) as Response.Listener<String>
                val errorListener: Response.ErrorListener = RetryErrorListener(this,
                        "view_list", 0)
                currentRequest = ProductListRequest(this, url, response, errorListener)
                AppController.getInstance()!!.addRequest(currentRequest, "view_list")
            } else {
                Toast.makeText(context, R.string.not_login_error, Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(context, R.string.no_connection_error, Toast.LENGTH_SHORT).show()
        }
    }

    fun updateProductList() {
        // An empty list hides the RecyclerView and shows the no-products text instead.
        if (products!!.size > 0) {
            binding!!.list_product.visibility = View.VISIBLE
            binding!!.no_list_product.visibility = View.GONE
        } else {
            binding!!.list_product.visibility = View.GONE
            binding!!.no_list_product.visibility = View.VISIBLE
        }

        // With no search, the category selector is shown. While searching, it is replaced by a
        // label: if the label string is X and name_menu reads Y, the text is X : Y.
        if (searchQuery == "") {
            binding!!.category_menu_layout.visibility = View.VISIBLE
            binding!!.category_menu_label.visibility = View.GONE
        } else {
            binding!!.category_menu_layout.visibility = View.GONE
            binding!!.category_menu_label.visibility = View.VISIBLE
            binding!!.category_menu_label.text = String.format(Locale.getDefault(), "%s : %s", getString(R.string.my_app_product_category_label), binding!!.name_menu.text)
        }

        // A new adapter is built over the same products list on every call and replaces the
        // previous one; context!! requires the fragment to be attached.
        productAdapter = MyAppProductAdapter(products!!, this, context!!)
        binding!!.list_product.adapter = productAdapter

        binding!!.add_product_button.setOnClickListener(ProductOrMembershipListener(this, 1))
    }

    fun updateLoadMoreButton() {
        // The load-more button shows only when more pages remain and the list holds at least
        // pageSize items. With currentPage 1, lastPage 3 and pageSize 10, ten items show it and
        // seven hide it; with currentPage 3 and lastPage 3 it is hidden whatever the count.
        if (currentPage < lastPage) {
            if (products!!.size > 0) {
                if (products!!.size >= pageSize) {
                    binding!!.reload_button.visibility = View.VISIBLE
                } else {
                    binding!!.reload_button.visibility = View.GONE
                }
            } else {
                binding!!.reload_button.visibility = View.GONE
            }
        } else {
            binding!!.reload_button.visibility = View.GONE
        }

        // The loading indicator is hidden in every branch, ending the loading state that
        // loadViewList set.
        binding!!.reload_loading.visibility = View.GONE
    }

    /**
     * Returning true from both callbacks lets the search item expand and collapse normally.
     */
    class SearchExpandListener : MenuItem.OnActionExpandListener {
        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
            return true
        }

        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
            return true
        }
    }

    companion object {
        /**
         * Holds the class's simple name, MyAppProductFragment.
         */
        val TAG: String = MyAppProductFragment::class.java.simpleName
    }
}
