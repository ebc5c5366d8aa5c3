/*
 * Copies every edit of a row's title field into that row's product name and hides the row's title
 * warning.
 */
package app.multiproduct

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible

class NameTextWatcher(val adapter: MultipleProductAdapter, val holder: MultipleProductAdapter.ProductViewHolder) : TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        adapter.item[holder.adapterPosition].name = s.toString()
        // Once the user types, the warning is hidden until something else shows it again.
        holder.binding.titleWarning.isVisible = false
    }
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable) {}
}
