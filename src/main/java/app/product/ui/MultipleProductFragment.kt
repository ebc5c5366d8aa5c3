/*
 * Fetches a list of an app's components and shows products in a RecyclerView. When the save menu
 * action is chosen, it checks the visible rows and uploads each product as its own multipart
 * request. onCreateView sends the component-list request through AppController's shared queue
 * under the view_component tag, and MultiCallback and MultiErrorCallback receive the outcome.
 * needsLoad controls that fetch: it is cleared after the first attempt, and it is set again when
 * the fragment is destroyed or when the view dies before a response arrives. Uploads look up
 * products by position, so the list must keep the same items at the same indexes while uploads are
 * pending.
 */
package app.product.ui

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.PpobScreenBinding as FragmentMultipleProductBinding
import app.runtime.MultiCallback
import app.callback.MultiErrorCallback
import app.model.ScreenComponent
import app.multiproduct.MultipleProductAdapter
import app.product.model.ProductImage
import app.session.AppPrefs
import app.task.MultipleProductSaveErrorListener
import app.util2.AppUtils
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.welvevex.buataplikasiandroid.R
import com.welvevex.buataplikasiandroid.helper.AppController
import com.welvevex.buataplikasiandroid.widget.SpeedyLinearLayoutManager

class MultipleProductFragment : Fragment() {

    /**
     * This is a field initializer so that registration happens before the fragment is created,
     * which the activity result API requires. ImagePickResultCallback receives the picked result
     * together with this fragment.
     */
    @JvmField val pickImageLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ImagePickResultCallback(this)
    )

    @JvmField var binding: FragmentMultipleProductBinding? = null
    var adapter: MultipleProductAdapter? = null
    lateinit var prefManager: AppPrefs
    var appVuid: String? = null
    var request: StringRequest? = null
    @JvmField var progressDialog: ProgressDialog? = null
    var needsLoad = true
    /**
     * products, imageItems and imagePaths are passed to the adapter in setupRecyclerView, and
     * ProductUploadRequest reads products by index.
     */
    @JvmField var products: ArrayList<ProductImage> = ArrayList()
    @JvmField var imageItems: ArrayList<ScreenComponent> = ArrayList()
    @JvmField var imagePaths: ArrayList<String> = ArrayList()

    /**
     * Needs binding to be set, so it can run only while the view exists; the cast of context
     * throws if the fragment has no context.
     */
    fun setupRecyclerView() {
        val context = context
        binding!!.recyclerView.layoutManager = SpeedyLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        this.adapter = MultipleProductAdapter(products, context as Context, imageItems, imagePaths)
        binding!!.recyclerView.adapter = adapter
        adapter!!.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        setHasOptionsMenu(true)
        // prefManager is lateinit and first set here, so the request classes that read its token
        // and language work only after onCreate.
        prefManager = AppPrefs(context)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.save, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMultipleProductBinding.inflate(inflater, container, false)
        appVuid = requireActivity().intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id")
        // needsLoad lives on the fragment instance, not the view, so a recreated view on the same
        // fragment does not fetch again unless the flag was reset.
        if (needsLoad) {
            // Disabled while the list loads, and this method never enables it again.
            binding!!.submitButton.isEnabled = false
            if (AppUtils.isNetworkConnected(activity)) {
                if (prefManager.isLoggedIn) {
                    // create request
                    val url = String.format(
                        "%s?%s=%s&%s=%s",
                        "https://app.example/api/v2/owner/mycomponent", "app_vuid", appVuid, "category", 1
                    )
                    val listener: Response.Listener<String> = MultiCallback("view_component", this) as Response.Listener<String>
                    val errorListener: Response.ErrorListener = MultiErrorCallback("view_component", this)
                    request = ComponentListRequest(this, url, listener, errorListener)
                    AppController.getInstance().addRequest(request!!, "view_component")
                } else {
                    Toast.makeText(context, R.string.not_login_error, Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(context, R.string.no_connection_error, Toast.LENGTH_SHORT).show()
            }
            // Cleared even when the fetch was skipped for lack of network or login, so later views
            // do not retry unless onDestroyView or onDestroy sets the flag again.
            needsLoad = false
        }
        binding!!.submitButton.setOnClickListener(SelectImageClickListener(this))
        progressDialog = ProgressDialog(activity).apply {
            setCancelable(false)
        }
        return binding!!.root
    }

    override fun onDestroy() {
        needsLoad = true
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The component-list request ends with the view. If no response was delivered yet, the
        // next view fetches again.
        request?.let {
            if (!it.hasHadResponseDelivered()) {
                needsLoad = true
            }
            it.cancel()
        }
        // Once binding is null, every binding!! use in this class throws until onCreateView runs
        // again.
        binding = null
        super.onDestroyView()
    }

    @SuppressLint("WrongThread")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.check -> {
                // With no products, it warns and returns true without checking or uploading
                // anything.
                if (products.size == 0) {
                    Toast.makeText(context, R.string.fragment_multiple_product_save_warning,
                        Toast.LENGTH_SHORT).show()
                    return true
                }
                val count = adapter!!.itemCount
                var valid = true
                // Only rows with a bound view holder are checked: findViewHolderForAdapterPosition
                // returns null for off-screen rows, and those rows are skipped.
                for (i in 0 until count) {
                    val holder = binding!!.recyclerView
                        .findViewHolderForAdapterPosition(i) as? MultipleProductAdapter.ProductViewHolder ?: continue
                    if (holder.binding.title.text.isEmpty()) {
                        holder.binding.titleWarning.visibility = View.VISIBLE
                        valid = false
                    } else if (holder.binding.title.text.length < 4) {
                        holder.binding.titleWarning.visibility = View.VISIBLE
                        valid = false
                    }
                    // The price must parse as an Int, so '12.5', an empty field, or a value above
                    // Int.MAX_VALUE each show the price warning.
                    if (holder.binding.price.text.toString().toIntOrNull() == null) {
                        holder.binding.priceWarning.visibility = View.VISIBLE
                        valid = false
                    }
                }
                // Every checked row is marked before this return, so all visible problems appear
                // at once rather than only the first.
                if (!valid) {
                    return true
                }
                progressDialog!!.setMessage(resources.getString(R.string.upload_image))
                if (!progressDialog!!.isShowing) {
                    progressDialog!!.show()
                }
                var sent = false
                // Network and login are checked again for each product, so a failure shows one
                // toast per product; with three products and no connection, three toasts appear.
                for (i in products.indices) {
                    if (AppUtils.isNetworkConnected(activity)) {
                        if (prefManager.isLoggedIn) {
                            val listener: Response.Listener<NetworkResponse> = SaveProductResponseListener("save_multiple_product", i, this) as Response.Listener<NetworkResponse>
                            val error: Response.ErrorListener = MultipleProductSaveErrorListener("save_multiple_product", this)
                            // Each request goes to AppController's shared queue. The index i
                            // makes the request and listener read products[i].
                            val multiRequest = ProductUploadRequest(this, i, com.welvevex.buataplikasiandroid.helper.AppController.backendUrl("https://app.example/api/v2/owner/mylist"), listener, error)
                            AppController.getInstance().addRequest(multiRequest, "save_multiple_product")
                            sent = true
                        } else {
                            Toast.makeText(context, R.string.not_login_error, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(context, R.string.no_connection_error, Toast.LENGTH_SHORT).show()
                    }
                }
                // The dialog is dismissed here only when nothing was queued; when at least one
                // upload was added, this method leaves the dialog showing.
                if (!sent) {
                    progressDialog!!.dismiss()
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onStop() {
        // Nothing is cancelled here. The component-list request is cancelled with the view, and
        // uploads are not cancelled.
        super.onStop()
    }

}
