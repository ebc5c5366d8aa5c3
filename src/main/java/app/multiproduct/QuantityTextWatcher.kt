package app.multiproduct

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible

class QuantityTextWatcher(val adapter: MultipleProductAdapter, val holder: MultipleProductAdapter.ProductViewHolder) : TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Empty text leaves the stored quantity unchanged. Text that is not an integer, or exceeds
        // the Int range, makes toInt throw.
        if (s.toString().isNotEmpty()) adapter.item[holder.adapterPosition].price = s.toString().toInt()
        holder.binding.priceWarning.isVisible = false
    }
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable) {}
}
