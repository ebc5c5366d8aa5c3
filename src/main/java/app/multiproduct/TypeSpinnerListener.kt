/*
 * Stores the type spinner's choice in the row's product as typeIndex.
 */
package app.multiproduct

import android.view.View
import android.widget.AdapterView

class TypeSpinnerListener(val adapter: MultipleProductAdapter, val holder: MultipleProductAdapter.ProductViewHolder) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(p0: AdapterView<*>?, view: View?, index: Int, p3: Long) {
        // Only 0 and 5 are stored; onBindViewHolder maps 0 back to entry 0 and any other value to
        // entry 1.
        if (index == 0) adapter.item[holder.adapterPosition].typeIndex = 0 else adapter.item[holder.adapterPosition].typeIndex = 5
    }
    override fun onNothingSelected(p0: AdapterView<*>?) {}
}
