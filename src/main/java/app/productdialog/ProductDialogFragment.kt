/*
 * Shows a bottom sheet built from the create-product layout. It looks up every child view by ID,
 * wraps them in an ItemLayoutBinding, attaches click listeners to four of them, and returns one of
 * the binding's views as the sheet's content. A result launcher is registered with ResultHandler
 * when the fragment is constructed. On RESULT_OK that handler dismisses this sheet and reloads the
 * list held by productFragment.
 */
package app.productdialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.binding.ItemLayoutBinding
import app.model.ScreenComponent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welvevex.buataplikasiandroid.R
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontTextView

class ProductDialogFragment : BottomSheetDialogFragment() {
    /**
     * Assigned by the caller. ResultHandler clears and reloads its products only when it is a
     * MyAppProductFragment, and otherwise ignores it.
     */
    var productFragment: Fragment? = null
    var binding: ItemLayoutBinding? = null
    @JvmField var sku: String? = null
    @JvmField var description: String? = null
    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment is created; registering later, for example in a click handler, throws.
     */
    @JvmField var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(StartActivityForResult(), ResultHandler(this))
    @JvmField var items: ArrayList<ScreenComponent>? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        val view = inflater.inflate(R.layout.dialog_create_product, container, false)

        // Looks up a required child view, failing with the resource name of the first missing one
        fun <T : View> findRequiredView(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup below throws as soon as an ID is absent from the layout, so a layout that no
        // longer matches fails when the view is created instead of later on a click.
        val addMultipleProductButton = findRequiredView<ConstraintLayout>(R.id.add_multiple_product_button)
        val addMultipleProductIcon = findRequiredView<ImageView>(R.id.add_multiple_product_icon)
        val addMultipleProductMessage = findRequiredView<CustomFontTextView>(R.id.add_multiple_product_message)
        val addMultipleProductTitle = findRequiredView<CustomFontTextView>(R.id.add_multiple_product_title)
        val addProductButton = findRequiredView<ConstraintLayout>(R.id.add_product_button)
        val addProductIcon = findRequiredView<ImageView>(R.id.add_product_icon)
        val addProductLabel = findRequiredView<CustomFontTextView>(R.id.add_product_label)
        val addProductMessage = findRequiredView<CustomFontTextView>(R.id.add_product_message)
        val addProductTitle = findRequiredView<CustomFontTextView>(R.id.add_product_title)
        val closeDialog = findRequiredView<ImageView>(R.id.close_dialog)
        val massUploadButton = findRequiredView<ConstraintLayout>(R.id.mass_upload_button)
        val massUploadIcon = findRequiredView<ImageView>(R.id.mass_upload_icon)
        val massUploadMessage = findRequiredView<CustomFontTextView>(R.id.mass_upload_message)
        val massUploadTitle = findRequiredView<CustomFontTextView>(R.id.mass_upload_title)

        // The cast requires the layout's root to be a ConstraintLayout, otherwise a
        // ClassCastException is thrown here.
        binding = ItemLayoutBinding(
            view as ConstraintLayout, addMultipleProductButton, addMultipleProductIcon,
            addMultipleProductMessage, addMultipleProductTitle, addProductButton, addProductIcon, addProductLabel,
            addProductMessage, addProductTitle, closeDialog, massUploadButton, massUploadIcon, massUploadMessage,
            massUploadTitle,
        )
        closeDialog.setOnClickListener(DialogClickListener(this, 0))
        // The !! calls are safe only because binding was assigned just above on the same thread.
        binding!!.footerLayout.setOnClickListener(MyListClickListener(this, 0))
        binding!!.contentLayout.setOnClickListener(MultiProductClickListener(this, 0))
        binding!!.containerLayout.setOnClickListener(MassImportClickListener(this))
        return binding!!.headerLayout
    }

    /**
     * Clearing binding before super drops the references to destroyed views while the fragment
     * instance itself may live on.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val NO_RESULT = 0
    }
}
