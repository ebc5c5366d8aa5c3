/*
 * Shows one row per variant, with its name and a quantity that the minus and plus buttons change
 * on screen only; the adapter writes nothing back to variants.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListProductVariantBinding
import app.model.ShopItemVariant
import kotlin.math.max

class ProductVariantAdapter(
    var variants: List<ShopItemVariant>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class VariantViewHolder(val binding: ListProductVariantBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VariantViewHolder(ListProductVariantBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return variants.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VariantViewHolder).binding.apply {
            val variant = variants[position]
            quantityName.text = variant.name
            quantity.text = variant.quantity.toString()
            // Each click reads the current quantity back from the displayed text, and minus stops
            // at zero, so 1 becomes 0 and 0 stays 0. Both listeners are set again on every bind,
            // so a recycled row always acts on its own views.
            minus.setOnClickListener { holder.binding.quantity.text = max(0, holder.binding.quantity.text.toString().toInt() - 1).toString() }
            plus.setOnClickListener { holder.binding.quantity.text = holder.binding.quantity.text.toString().toInt().plus(1).toString() }
        }
    }

}
