/*
 * Shows a bottom sheet for setting a product's status, quantity and variants. onCreateView
 * inflates the layout, fails fast on any missing required view, builds the binding, and then, only
 * when online and logged in, queues an authorized request tagged "view_detail_product" for the
 * product's uniqueId. Otherwise it shows a toast. Both the response and error listeners receive
 * the dialog itself. bindData fills the switch, quantity text, variant list and click handlers
 * from item. The request field links onCreateView to onStop, which cancels it, and _binding is
 * cleared in onDestroyView.
 */
package app.productdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import com.welvevex.buataplikasiandroid.R
import com.welvevex.buataplikasiandroid.helper.AppController
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontButton
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontTextView

import app.binding.PpobPageBinding
import app.model.ShopItem
import app.session.AppPrefs
import app.ui.adapter.ProductVariantAdapter
import app.util2.AppUtils

import com.android.volley.toolbox.StringRequest

class ProductSetDialog : BottomSheetDialogFragment() {
    /**
     * Holds views only between onCreateView and onDestroyView; the !! in binding throws
     * NullPointerException if it is read outside that window.
     */
    @JvmField var _binding: PpobPageBinding? = null
    val binding get() = _binding!!
    lateinit var prefManager: AppPrefs

    /**
     * Source of every value bindData shows; a null item leaves the switch unchecked and skips the
     * quantity and variant section.
     */
    @JvmField var item: ShopItem? = null

    /**
     * Only its uniqueId is read here, as the last path segment of the request URL.
     */
    var product: ShopItem? = null

    var fragment: Fragment? = null

    /**
     * Kept so onStop can cancel a request that is still in flight.
     */
    @JvmField var request: StringRequest? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the container only supplies layout parameters.
        val view: View = inflater.inflate(R.layout.dialog_set_product, container, false)

        // Each required view is looked up in turn; the first one missing aborts the binding
        val missingView = { id: Int ->
            NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
        }

        val applyButton = ViewBindings.findChildViewById<CustomFontButton>(view, R.id.apply_button)
            ?: throw missingView(R.id.apply_button)
        val closeDialog = ViewBindings.findChildViewById<ImageView>(view, R.id.close_dialog)
            ?: throw missingView(R.id.close_dialog)
        val listVariant = ViewBindings.findChildViewById<RecyclerView>(view, R.id.list_variant)
            ?: throw missingView(R.id.list_variant)
        val listVariantLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.list_variant_layout)
            ?: throw missingView(R.id.list_variant_layout)
        val minus = ViewBindings.findChildViewById<ImageView>(view, R.id.minus)
            ?: throw missingView(R.id.minus)
        val plus = ViewBindings.findChildViewById<ImageView>(view, R.id.plus)
            ?: throw missingView(R.id.plus)
        val quantity = ViewBindings.findChildViewById<CustomFontTextView>(view, R.id.quantity)
            ?: throw missingView(R.id.quantity)
        val quantityLabel = ViewBindings.findChildViewById<CustomFontTextView>(view, R.id.quantity_label)
            ?: throw missingView(R.id.quantity_label)
        val quantityLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.quantity_layout)
            ?: throw missingView(R.id.quantity_layout)
        val setProductLabel = ViewBindings.findChildViewById<CustomFontTextView>(view, R.id.set_product_label)
            ?: throw missingView(R.id.set_product_label)
        val statusProduct = ViewBindings.findChildViewById<CustomFontSwitch>(view, R.id.status_product)
            ?: throw missingView(R.id.status_product)

        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        _binding = PpobPageBinding(
            view as LinearLayout,
            applyButton,
            closeDialog,
            listVariant,
            listVariantLayout,
            minus,
            plus,
            quantity,
            quantityLabel,
            quantityLayout,
            setProductLabel,
            statusProduct
        )

        // Must be set before the login check below reads it.
        prefManager = AppPrefs(context)

        this.binding.icon.setOnClickListener(SheetDismissClickListener(this))

        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // Both checks must pass before any network call; each failure shows its own toast, and the
        // sheet still opens with its views unfilled.
        if (AppUtils.isNetworkConnected(activity)) {
            if (prefManager.isLoggedIn) {
                // With %s, a null product or uniqueId makes the path end in the text null.
                val binaryTree = String.format(
                    "%s/%s",
                    "https://backend.example/api/mylist",
                    product?.uniqueId
                )

                val parseDollar = binaryTree

                val binaryTree2 =
                    String.format(parseDollar, *arrayOfNulls<Any?>(0))

                val parseDollar2 = binaryTree2

                val apiListener =
                    ProductResponseListener("view_detail_product", this)

                val errorListener =
                    ProductErrorListener("view_detail_product", this)

                val apiRequest =
                    AuthorizedRequest(
                        this,
                        parseDollar2,
                        apiListener,
                        errorListener
                    )

                // Stored before queuing so that onStop can cancel it even if no response has
                // arrived yet.
                request = apiRequest

                // Queued under the same tag that both listeners were given.
                AppController.getInstance()
                    .addRequest(apiRequest, "view_detail_product")
            } else {
                Toast.makeText(
                    context,
                    R.string.not_login_error,
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(
                context,
                R.string.no_connection_error,
                Toast.LENGTH_SHORT
            ).show()
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the reference frees the view hierarchy; any later bindData call fails on
        // binding's !!.
        _binding = null
        super.onDestroyView()
    }

    override fun onStop() {
        // Stops a late response from reaching the listeners after the sheet is hidden; the field
        // is null when no request was made.
        request?.cancel()
        super.onStop()
    }

    fun bindData() {

        // True only for a status of exactly 1; a null item or a null status gives false.
        val binaryTree = item?.status == 1

        binding.toggle.setChecked(binaryTree)

        // Only type 0 fills the quantity and variant views; for any other type they keep their
        // layout defaults.
        if (item?.type == 0) {
            binding.titleText.text = item?.quantity.toString()

            // The !! cannot fail here, because the type check above already needed a non-null
            // item.
            val productVariantAdapter =
                ProductVariantAdapter(item!!.productVariants)

            binding.recyclerView.adapter = productVariantAdapter

            // A null useVariant counts as false.
            if (item?.useVariant == true) {
                // Exactly one of the two layouts is visible: variants in use show headerLayout,
                // otherwise contentLayout.
                binding.contentLayout.visibility = View.GONE
                binding.headerLayout.visibility = View.VISIBLE
            } else {
                binding.contentLayout.visibility = View.VISIBLE
                binding.headerLayout.visibility = View.GONE
            }
        }

        // These handlers are wired whatever item's type is, even when the quantity section above
        // was skipped.
        binding.closeIcon.setOnClickListener(QuantityIncrementListener(this))

        binding.arrowIcon.setOnClickListener(QuantityDecrementListener(this))

        binding.submitButton.setOnClickListener(UpdateProductClickListener(this))
    }
}
