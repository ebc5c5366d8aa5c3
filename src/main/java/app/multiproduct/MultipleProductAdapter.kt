/*
 * Shows an editable list of products in a RecyclerView, one card per ProductImage, and writes
 * edits straight back into the item list. Each bind fills the card from its item, decodes the
 * image at a reduced size with decodeSampledBitmap and hands the bitmap to Glide. It then attaches
 * new text watchers and spinner listeners, which find the item through the holder's current
 * adapter position. Deleting a card asks for confirmation, removes the item and rebinds the whole
 * list.
 */
package app.multiproduct

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListMultipleProductBinding
import app.model.ScreenComponent
import app.product.model.ProductImage
import androidx.viewbinding.ViewBindings as ViewFinder
import app.util2.AppUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.welvevex.buataplikasiandroid.R
import com.welvevex.buataplikasiandroid.R.id as ViewIds
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontEditText
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontTextView

/**
 * The item list is changed in place by this adapter, its listeners and the delete dialog, so the
 * caller's list holds the edits.
 */
class MultipleProductAdapter (
    var item: ArrayList<ProductImage>,
    var context: Context,
    var component: ArrayList<ScreenComponent>,
    var componentName: ArrayList<String>): RecyclerView.Adapter<MultipleProductAdapter.ProductViewHolder>() {

    // Decodes the image at uri, doubling the sample size while both halved sides stay at least maxSize
    fun decodeSampledBitmap(c: Context, uri: Uri?, maxSize: Int): Bitmap? {
        val options = BitmapFactory.Options()
        // The first pass only reads the image size into outWidth and outHeight. That pass consumes
        // the stream, so the real decode below opens a second one.
        options.inJustDecodeBounds = true
        uri?.let { c.contentResolver.openInputStream(it) }?.use { BitmapFactory.decodeStream(it, null, options) }
        var scale = 1
        // If the bounds pass read nothing, these are not positive, so halving gives at most 0 and
        // the loop stops with scale 1 for any positive maxSize.
        var width = options.outWidth
        var height = options.outHeight
        // Example with 2000x1200 and maxSize 500: halves 1000 and 600 pass, so scale becomes 2;
        // then width 500 passes but height 300 fails, leaving scale 2 and a 1000x600 result.
        while (true) {
            width /= 2
            if (width < maxSize) {
                break
            }
            height /= 2
            if (height < maxSize) {
                break
            }
            scale *= 2
        }
        val options2 = BitmapFactory.Options()
        // The scale here is always a power of two.
        options2.inSampleSize = scale
        return uri?.let { c.contentResolver.openInputStream(it) }?.use {
            BitmapFactory.decodeStream(it, null, options2)
        }
    }

    inner class ProductViewHolder(val binding: ListMultipleProductBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The watchers last attached to this holder's fields, kept so the next bind can detach
         * them before adding new ones.
         */
        var nameWatcher: TextWatcher? = null
        var priceWatcher: TextWatcher? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder{
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_multiple_product, parent, false)
        // Look up every row view; the first one missing is reported by its resource name
        var missingId = ViewIds.cardView
        // A return inside run leaves onCreateViewHolder with a holder, while return@run only
        // leaves the block. Code after the block therefore runs only when a lookup gave null, and
        // missingId then names that view.
        run {
            val cardView = ViewFinder.findChildViewById(view, ViewIds.cardView) as CardView? ?: return@run
            missingId = ViewIds.delete_product
            val deleteButton = ViewFinder.findChildViewById(view, ViewIds.delete_product) as ImageView? ?: return@run
            missingId = ViewIds.imageView
            val image = ViewFinder.findChildViewById(view, ViewIds.imageView) as ImageView? ?: return@run
            missingId = ViewIds.menu_label
            val menuLabel = ViewFinder.findChildViewById(view, ViewIds.menu_label) as CustomFontTextView? ?: return@run
            missingId = ViewIds.menu_spinner
            val menuSpinner = ViewFinder.findChildViewById(view, ViewIds.menu_spinner) as Spinner? ?: return@run
            missingId = ViewIds.price
            val price = ViewFinder.findChildViewById(view, ViewIds.price) as CustomFontEditText? ?: return@run
            missingId = ViewIds.price_layout
            val priceLayout = ViewFinder.findChildViewById(view, ViewIds.price_layout) as FrameLayout? ?: return@run
            missingId = ViewIds.price_warning
            val priceWarning = ViewFinder.findChildViewById(view, ViewIds.price_warning) as ImageView? ?: return@run
            missingId = com.welvevex.buataplikasiandroid.R.id.title
            val title = ViewFinder.findChildViewById(view, com.welvevex.buataplikasiandroid.R.id.title) as CustomFontEditText? ?: return@run
            missingId = ViewIds.title_layout
            val titleLayout = ViewFinder.findChildViewById(view, ViewIds.title_layout) as FrameLayout? ?: return@run
            missingId = ViewIds.title_warning
            val titleWarning = ViewFinder.findChildViewById(view, ViewIds.title_warning) as ImageView? ?: return@run
            missingId = ViewIds.type_label
            val typeLabel = ViewFinder.findChildViewById(view, ViewIds.type_label) as CustomFontTextView? ?: return@run
            missingId = ViewIds.type_spinner
            val typeSpinner = ViewFinder.findChildViewById(view, ViewIds.type_spinner) as Spinner? ?: return@run
            return ProductViewHolder(ListMultipleProductBinding(view as ConstraintLayout, cardView, deleteButton,
                image, menuLabel, menuSpinner, price, priceLayout, priceWarning, title,
                titleLayout, titleWarning, typeLabel, typeSpinner))
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getItemCount(): Int {
        return item.size
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // The delete dialog below also captures currentItem, so it removes the item this row
        // showed when it was bound.
        val currentItem = item[holder.adapterPosition]

        holder.binding.title.setText(currentItem.name)
        // A price of 0 shows as an empty field rather than the text 0.
        if(currentItem.price == 0)
            holder.binding.price.setText("")
        else
            holder.binding.price.setText(currentItem.price.toString())

        val typeAdapter = ArrayAdapter.createFromResource(context, R.array.multiple_product, R.layout.spinner_item)
        typeAdapter.setDropDownViewResource(R.layout.spinner_dropdown)
        holder.binding.typeSpinner.adapter = typeAdapter

        val bitmap = decodeSampledBitmap(context, Uri.parse(currentItem.imageUri), 500)
        Glide.with(context).load(bitmap).apply(AppUtils.createPlaceholderOptions()).into(holder.binding.image)

        // Holders are reused for other rows, so the earlier watcher is removed first; otherwise
        // each rebind would stack one more watcher firing on every edit.
        holder.nameWatcher?.let { holder.binding.title.removeTextChangedListener(it) }
        holder.nameWatcher = NameTextWatcher(this, holder).also { holder.binding.title.addTextChangedListener(it) }

        holder.priceWatcher?.let { holder.binding.price.removeTextChangedListener(it) }
        holder.priceWatcher = QuantityTextWatcher(this, holder).also { holder.binding.price.addTextChangedListener(it) }

        // Stored typeIndex values are 0 and 5 (see TypeSpinnerListener): 0 selects entry 0, and
        // any other value selects entry 1.
        if(currentItem.typeIndex == 0) {
            holder.binding.typeSpinner.setSelection(0)
        }
        else {
            holder.binding.typeSpinner.setSelection(1)
        }
        holder.binding.typeSpinner.onItemSelectedListener = TypeSpinnerListener(this, holder)

        // MenuSpinnerListener reads component at the picked position, so componentName[i] must
        // label component[i].
        val componentAdapter = ArrayAdapter(context,R.layout.spinner_item,componentName)
        componentAdapter.setDropDownViewResource(R.layout.spinner_dropdown)
        holder.binding.menuSpinner.adapter = componentAdapter

        holder.binding.menuSpinner.setSelection(currentItem.componentPosition)
        holder.binding.menuSpinner.onItemSelectedListener = MenuSpinnerListener(this, holder)

        holder.binding.deleteButton.setOnClickListener {
            MaterialDialog(context).show {
                title(R.string.delete)
                message(R.string.delete_product_description)
                negativeButton(R.string.no)
                positiveButton(R.string.yes) {
                    // remove drops the first element equal to currentItem. notifyDataSetChanged
                    // then rebinds every row, so the positions the listeners use match the
                    // shortened list.
                    item.remove(currentItem)
                    notifyDataSetChanged()
                    Toast.makeText(context, "Removed Product Item", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

}
