/*
 * Lists ShopItem entries as cards showing a type label, image, quantity or variant count, prices,
 * partner name and an active or non-active status. onCreateViewHolder inflates the row layout and
 * looks up fourteen child views one after another, throwing on the first one missing, before it
 * builds a MyAppProductBinding. onBindViewHolder maps one item's fields onto that binding. On
 * every bind it also attaches ProductSetClickListener to the set button and
 * UpdateListClickListener to the whole row. Both listeners read this adapter's fragment and
 * context, so those fields must hold the hosting fragment and its activity.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import binding.MyAppProductBinding
import androidx.viewbinding.ViewBindings as ViewFinder
import app.model.ShopItem
import androidx.core.content.ContextCompat as ColorUtils
import app.util2.AppUtils
import com.bumptech.glide.Glide
import com.welvevex.buataplikasiandroid.R
import java.text.NumberFormat
import java.util.Locale

/**
 * items, fragment and context are read at bind and click time rather than copied. Reassigning
 * items does not redraw anything by itself; RecyclerView only rebinds rows after a notify call.
 * context also serves for strings, colours and Glide, and the set-button listener casts it to
 * FragmentActivity.
 */
class MyAppProductAdapter(
    var items: List<ShopItem>,
    var fragment: Fragment,
    var context: Context
) :
    RecyclerView.Adapter<MyAppProductAdapter.MyAppProductViewHolder>() {
    /**
     * The holder keeps the binding so that binds reach every view directly, without searching the
     * row's view tree again.
     */
    inner class MyAppProductViewHolder(val binding: MyAppProductBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyAppProductViewHolder {
        /**
         * attachToRoot is false because RecyclerView adds the row itself; parent is still passed
         * so the layout's own size parameters are applied.
         */
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_my_app_product, parent, false)
        /**
         * Each lookup happens only after the one before it has succeeded, and the error names the
         * resource of the first missing ID. For example, if both price and title_product were
         * absent, only price would be reported. A view that exists but has another class makes the
         * `as` cast throw ClassCastException instead of this NullPointerException.
         */
        val countVariantProduct = ViewFinder.findChildViewById(root, R.id.count_variant_product) as com.welvevex.buataplikasiandroid.widget.customfont.CustomFontTextView?
        val binding = if (countVariantProduct == null) {
            throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(
                    R.id.count_variant_product
                )
            )
        } else {
            val imageProduct = ViewFinder.findChildViewById(root, R.id.image_product) as android.widget.ImageView?
            if (imageProduct == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(
                        R.id.image_product
                    )
                )
            } else {
                val partnerName = ViewFinder.findChildViewById(root, R.id.partner_name) as com.welvevex.buataplikasiandroid.widget.customfont.CustomFontTextView?
                if (partnerName == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + root.resources.getResourceName(
                            R.id.partner_name
                        )
                    )
                } else {
                    val partnerNameLayout = ViewFinder.findChildViewById(root, R.id.partner_name_layout) as androidx.cardview.widget.CardView?
                    if (partnerNameLayout == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " + root.resources.getResourceName(
                                R.id.partner_name_layout
                            )
                        )
                    } else {
                        val price = ViewFinder.findChildViewById(root, R.id.price) as com.welvevex.buataplikasiandroid.widget.customfont.CustomFontTextView?
                        if (price == null) {
                            throw NullPointerException(
                                "Missing required view with ID: " + root.resources.getResourceName(
                                    R.id.price
                                )
                            )
                        } else {
                            val priceBeforeDiscount = ViewFinder.findChildViewById(root, R.id.price_before_discount) as com.welvevex.buataplikasiandroid.widget.customfont.CustomFontTextView?
                            if (priceBeforeDiscount == null) {
                                throw NullPointerException(
                                    "Missing required view with ID: " + root.resources.getResourceName(
                                        R.id.price_before_discount
                                    )
                                )
                            } else {
                                val quantityLayout = ViewFinder.findChildViewById(root, R.id.quantity_layout) as android.widget.FrameLayout?
                                if (quantityLayout == null) {
                                    throw NullPointerException(
                                        "Missing required view with ID: " + root.resources.getResourceName(
                                            R.id.quantity_layout
                                        )
                                    )
                                } else {
                                    val quantityProduct = ViewFinder.findChildViewById(root, R.id.quantity_product) as com.welvevex.buataplikasiandroid.widget.customfont.CustomFontTextView?
                                    if (quantityProduct == null) {
                                        throw NullPointerException(
                                            "Missing required view with ID: " + root.resources.getResourceName(
                                                R.id.quantity_product
                                            )
                                        )
                                    } else {
                                        val setProductButton = ViewFinder.findChildViewById(root, R.id.set_product_button) as com.welvevex.buataplikasiandroid.widget.customfont.CustomFontButton?
                                        if (setProductButton == null) {
                                            throw NullPointerException(
                                                "Missing required view with ID: " + root.resources.getResourceName(
                                                    R.id.set_product_button
                                                )
                                            )
                                        } else {
                                            val statusProduct = ViewFinder.findChildViewById(root, R.id.status_product) as com.welvevex.buataplikasiandroid.widget.customfont.CustomFontTextView?
                                            if (statusProduct == null) {
                                                throw NullPointerException(
                                                    "Missing required view with ID: " + root.resources.getResourceName(
                                                        R.id.status_product
                                                    )
                                                )
                                            } else {
                                                val statusProductLayout = ViewFinder.findChildViewById(root, R.id.status_product_layout) as androidx.cardview.widget.CardView?
                                                if (statusProductLayout == null) {
                                                    throw NullPointerException(
                                                        "Missing required view with ID: " + root.resources.getResourceName(
                                                            R.id.status_product_layout
                                                        )
                                                    )
                                                } else {
                                                    val titleProduct = ViewFinder.findChildViewById(root, R.id.title_product) as com.welvevex.buataplikasiandroid.widget.customfont.CustomFontTextView?
                                                    if (titleProduct == null) {
                                                        throw NullPointerException(
                                                            "Missing required view with ID: " + root.resources.getResourceName(
                                                                R.id.title_product
                                                            )
                                                        )
                                                    } else {
                                                        val typeProduct = ViewFinder.findChildViewById(root, R.id.type_product) as com.welvevex.buataplikasiandroid.widget.customfont.CustomFontTextView?
                                                        if (typeProduct == null) {
                                                            throw NullPointerException(
                                                                "Missing required view with ID: " + root.resources.getResourceName(
                                                                    R.id.type_product
                                                                )
                                                            )
                                                        } else {
                                                            val typeProductLayout = ViewFinder.findChildViewById(root, R.id.type_product_layout) as androidx.cardview.widget.CardView?
                                                            if (typeProductLayout == null) {
                                                                throw NullPointerException(
                                                                    "Missing required view with ID: " + root.resources.getResourceName(
                                                                        R.id.type_product_layout
                                                                    )
                                                                )
                                                            } else {
                                                                // Arguments go in the same order as the lookups
                                                                // above, countVariantProduct to typeProductLayout, so they must stay in line with
                                                                // the constructor's parameter order.
                                                                MyAppProductBinding(
                                                                    root as android.widget.RelativeLayout,
                                                                    countVariantProduct,
                                                                    imageProduct,
                                                                    partnerName,
                                                                    partnerNameLayout,
                                                                    price,
                                                                    priceBeforeDiscount,
                                                                    quantityLayout,
                                                                    quantityProduct,
                                                                    setProductButton,
                                                                    statusProduct,
                                                                    statusProductLayout,
                                                                    titleProduct,
                                                                    typeProduct,
                                                                    typeProductLayout
                                                                )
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
                }
            }
        }
        /**
         * Every branch that finds a view missing has already thrown, so reaching here means all
         * fourteen views were found and bound.
         */
        return MyAppProductViewHolder(binding)
    }

    /**
     * Views are recycled, so any property that one branch sets and another leaves alone can carry
     * over from the item this row showed before.
     */
    override fun onBindViewHolder(holder: MyAppProductViewHolder, position: Int) {
        val item = items[position]

        // type picks the label from 0 to 8. A value outside that range matches no branch and
        // leaves typeProduct with the text it already had.
        when (item.type) {
            0 -> {
                holder.binding.typeProduct.text =
                    context.getString(R.string.menu_tab_my_list_product)
            }

            1 -> {
                holder.binding.typeProduct.text =
                    context.getString(R.string.menu_tab_my_list_service)
            }

            2 -> {
                holder.binding.typeProduct.text =
                    context.getString(R.string.menu_tab_my_list_blog)
            }

            3 -> {
                holder.binding.typeProduct.text =
                    context.getString(R.string.menu_tab_my_list_courrier)
            }

            4 -> {
                holder.binding.typeProduct.text =
                    context.getString(R.string.menu_tab_my_list_place)
            }

            5 -> {
                holder.binding.typeProduct.text =
                    context.getString(R.string.menu_tab_my_list_digital)
            }

            6 -> {
                holder.binding.typeProduct.text =
                    context.getString(R.string.menu_tab_my_list_link)
            }

            7 -> {
                holder.binding.typeProduct.text =
                    context.getString(R.string.menu_tab_my_list_widget)
            }

            8 -> {
                holder.binding.typeProduct.text =
                    context.getString(R.string.menu_tab_my_list_cta)
            }

        }

        // item.image is appended as-is to a fixed base path, so an image value of a.jpg becomes
        // the last path segment of the request.
        val picturePath =
            "https://www.appbuilder.example/api/listimage/" + item.image

        // Loading into the same ImageView replaces any earlier Glide request on it, so a slow load
        // for the row's previous item does not end up shown here. The placeholder options come
        // from AppUtils.
        Glide.with(context)
            .load(picturePath)
            .apply(AppUtils.createPlaceholderOptions())
            .into(holder.binding.image)

        // Only type 0 shows the quantity block. Both texts are filled, and only one of the two
        // lines is left visible.
        if (item.type == 0) {
            holder.binding.quantityLayout.visibility = View.VISIBLE
            // Both counts are formatted with the default locale through string resources, so the
            // digits follow the device language.
            holder.binding.countVariantProduct.text = String.format(
                Locale.getDefault(),
                context.getString(R.string.my_app_product_variant),
                item.countVariant
            )
            holder.binding.quantityProduct.text = String.format(
                Locale.getDefault(),
                context.getString(R.string.my_app_product_quantity),
                item.quantity
            )

            // useVariant decides which of the two filled lines stays visible: a product with
            // variants shows its variant count, otherwise its plain quantity.
            if (item.useVariant) {
                holder.binding.countVariantProduct.visibility = View.VISIBLE
                holder.binding.quantityProduct.visibility = View.GONE
            } else {
                holder.binding.quantityProduct.visibility = View.VISIBLE
                holder.binding.countVariantProduct.visibility = View.GONE
            }
        } else {
            // For other types the whole block is hidden and the two texts inside it are not
            // updated.
            holder.binding.quantityLayout.visibility = View.GONE
        }

        // Only types 0, 1 and 5 change the price lines here. For example, a type 1 item with price
        // 15000 and priceBeforeDiscount 0 shows the price and hides the struck-through old price;
        // with price 0 the price line is hidden too.
        if (item.type == 0 || item.type == 1 || item.type == 5) {
            if (item.priceBeforeDiscount != 0) {
                holder.binding.priceBeforeDiscount.visibility = View.VISIBLE
            } else {
                holder.binding.priceBeforeDiscount.visibility = View.GONE
            }

            if (item.price > 0) {
                holder.binding.price.visibility = View.VISIBLE
            } else {
                holder.binding.price.visibility = View.GONE
            }
        }

        // Visibility here depends on parentName being non-null, while the text written below comes
        // from partnerName.
        if (item.parentName != null) {
            holder.binding.partnerNameLayout.visibility = View.VISIBLE
        } else {
            holder.binding.partnerNameLayout.visibility = View.GONE
        }


        // Every status except -1 counts as active, so 0, 1 and 2 all get the active look. Both
        // branches set the text, the text colour and the card colour, so a recycled row never
        // keeps the other state's colours.
        if (item.status != -1) {
            holder.binding.statusProduct.text =
                context.getString(R.string.my_list_product_status_active)
            holder.binding.statusProduct.setTextColor(
                ColorUtils.getColor(
                    context,
                    R.color.manage_product_status_active_text
                )
            )
            holder.binding.statusProductLayout.setCardBackgroundColor(
                ColorUtils.getColor(
                    context,
                    R.color.manage_product_status_active_background
                )
            )
        } else {
            holder.binding.statusProduct.text =
                context.getString(R.string.my_list_product_status_non_active)
            holder.binding.statusProduct.setTextColor(
                ColorUtils.getColor(
                    context,
                    R.color.manage_product_status_nonactive_text
                )
            )
            holder.binding.statusProductLayout.setCardBackgroundColor(
                ColorUtils.getColor(
                    context,
                    R.color.manage_product_status_nonactive_background
                )
            )
        }

        // These texts are written even when their views are hidden above, so showing a view later
        // needs no extra bind work.
        holder.binding.partnerName.text = item.partnerName
        holder.binding.titleProduct.text = item.title
        // The currency comes first, then the number grouped for the default locale. For example,
        // currency USD and price 15000 under an English locale give "USD 15,000".
        holder.binding.price.text =
            String.format(
                Locale.getDefault(),
                "%s %s",
                item.currency,
                NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price)
            )
        // The old price uses the same layout as the current price and is formatted even when its
        // line is hidden.
        holder.binding.priceBeforeDiscount.text =
            String.format(
                Locale.getDefault(),
                "%s %s",
                item.currency,
                NumberFormat.getNumberInstance(Locale.getDefault())
                    .format(item.priceBeforeDiscount)
            )

        // The strike-through flag is OR-ed into the existing paint flags, so other flags survive,
        // and setting it again on a recycled row changes nothing.
        holder.binding.priceBeforeDiscount.paintFlags =
            holder.binding.priceBeforeDiscount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // Both listeners are rebuilt on each bind around the current item, so taps always act on
        // what the row now shows.
        holder.binding.setProductButton.setOnClickListener(ProductSetClickListener(this, item))
        holder.itemView.setOnClickListener(UpdateListClickListener(this, item))
    }

    /**
     * The count comes from the same items list that onBindViewHolder indexes, so positions stay
     * within range.
     */
    override fun getItemCount(): Int = items.size
}
