package app.multiproduct

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible

class QuantityTextWatcher(val adapter: MultipleProductAdapter, val holder: MultipleProductAdapter.ProductViewHolder) : TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Empty text, text that is not an integer and text past the Int range leave the stored
        // quantity unchanged; the save marks such a field.
        s.toString().toIntOrNull()?.let { adapter.item[holder.adapterPosition].price = it }
        holder.binding.priceWarning.isVisible = false
    }
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable) {}
}
