/*
 * Shows ScreenComponent entries in a RecyclerView, one row per item with its name and an icon.
 * onCreateViewHolder inflates the row layout and wraps its two required child views in a
 * PpobInfoBinding. onBindViewHolder fills that binding from items and attaches a
 * ComponentClickListener. That listener casts the shared context field to Activity, so the adapter
 * needs an Activity context.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PpobInfoBinding
import androidx.viewbinding.ViewBindings as ViewFinder
import app.model.ScreenComponent
import app.util2.AppUtils
import com.bumptech.glide.Glide
import com.welvevex.buataplikasiandroid.R

class ComponentAdapter(var items: List<ScreenComponent>, var context: Context) :
    RecyclerView.Adapter<ComponentAdapter.ComponentViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ComponentViewHolder, position: Int) {
        val item = items[position]

        holder.binding.label.text = item.name
        // An empty viewUid gets the bundled drawable instead of a remote icon. Glide's pending
        // request on this view is cleared first, so a load started for the row's previous item
        // cannot finish later and replace it.
        if (item.viewUid == "") {
            Glide.with(context).clear(holder.binding.icon)
            holder.binding.icon.setImageDrawable(null)
            holder.binding.icon.setBackgroundResource(R.drawable.ic_all_product)
        } else {
            Glide.with(context)
                .load(item.icon)
                .apply(AppUtils.createPlaceholderOptions())
                .into(holder.binding.icon)
        }

        // A fresh listener is made on every bind, capturing the item now in this row, so a
        // recycled row reports its current item.
        holder.itemView.setOnClickListener(ComponentClickListener(this, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.list_my_component, parent, false)
        val iconMenu = ViewFinder.findChildViewById(root, R.id.icon_menu) as android.widget.ImageView?
        val nameMenu = ViewFinder.findChildViewById(root, R.id.name_menu) as com.welvevex.buataplikasiandroid.widget.customfont.CustomFontTextView?
        val binding = if (iconMenu != null && nameMenu != null) {
            PpobInfoBinding(
                root as android.widget.LinearLayout,
                iconMenu,
                nameMenu
            )
        } else {
            // When both views are missing, the icon ID is named, because it is tested first.
            val missingId = if (iconMenu == null) R.id.icon_menu else R.id.name_menu
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(missingId)}")
        }
        return ComponentViewHolder(binding)
    }

    inner class ComponentViewHolder(val binding: PpobInfoBinding) : RecyclerView.ViewHolder(binding.root)
}
